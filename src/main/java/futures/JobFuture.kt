/*
 * The job's result must be passed to complete before the job finishes normally. The completion
 * handler mirrors only cancellation or failure into the future. On normal completion it requires
 * the future to be done already and throws IllegalArgumentException otherwise. All
 * ListenableFuture calls are delegated to the settable future.
 */
package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

/**
 * Bridges a coroutine [Job] to a [ListenableFuture].
 */
@Suppress("BlockingMethodInNonBlockingContext")
class JobFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {
    init {
        job.invokeOnCompletion { e ->
            if (e != null) {
                if (e is CancellationException) {
                    underlying.cancel(true)
                } else {
                    // Unwraps one level of cause, so callers see the inner exception when there is
                    // one.
                    underlying.setException(e.cause ?: e)
                }
            } else {
                require(underlying.isDone)
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }
}
