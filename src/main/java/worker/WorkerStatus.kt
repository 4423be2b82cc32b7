package worker

/**
 * Posted by each SDK worker when it runs.
 */
data class WorkerStatus(val timestamp: Long, val name: String)
