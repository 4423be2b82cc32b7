/*
 * Runs one cancellable delay, then calls a listener on the main context. start cancels any earlier
 * timer first, so at most one callback stays pending. stop drops the listener, so a stopped timer
 * does not call it.
 */
package time

import app.services.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncTimer(private val contextProvider: ServiceRegistry) {

	private var job: Job? = null
	private val scope = CoroutineScope(SupervisorJob() + contextProvider.mainContext)
	private var timerListener: TimerListener? = null

	fun start(delayMillis: Long, listener: TimerListener) {
		stop()
		timerListener = listener
		job = scope.launch {
			runTimer(delayMillis)
		}
	}

	fun stop() {
		job?.cancel()
		timerListener = null
	}

	fun isRunning(): Boolean = job?.isActive == true

	private suspend fun runTimer(delayMillis: Long) {
		// The wait runs on the default context, and the callback switches back to main.
		withContext(contextProvider.defaultContext) {
			delay(delayMillis)
			withContext(contextProvider.mainContext) {
				timerListener?.onTimerFinished()
				timerListener = null
			}
		}
	}
}
