package app.coroutines

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this [Task] completes, without blocking a thread.
 *
 * @return the result of this [Task]
 * @see awaitTask
 */
suspend fun <T> Task<T>.await(): T = awaitTask(null)

/**
 * Suspends until this [Task] completes. If the awaiting coroutine is cancelled, then [token]
 * (if non-null) will also be cancelled.
 */
private suspend fun <T> Task<T>.awaitTask(token: CancellationTokenSource?): T {
    // fast path if the Task was already completed
    if (isComplete) {
        // A completed Task reports failure through exception; only when it is null is cancellation
        // or a result checked.
        val e = exception
        return when {
            e == null -> if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result
            else -> throw e
        }
    }

    // await the result of the Task asynchronously
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                // A Task cancelled without an exception cancels the coroutine instead of resuming
                // it with a result.
                if (it.isCanceled) continuation.cancel() else continuation.resume(it.result)
            } else {
                continuation.resumeWithException(e)
            }
        }

        // Registered after the listener; when token is null, cancelling the coroutine leaves the
        // Task running.
        if (token != null) continuation.invokeOnCancellation { token.cancel() }
    }
}
