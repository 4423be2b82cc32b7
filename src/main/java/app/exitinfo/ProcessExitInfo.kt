/*
 * One process exit record: display-ready text plus raw pss and rss values.
 */
package app.exitinfo

data class ProcessExitInfo(
    val timestamp: String,
    val reason: String,
    val importance: String,
    val user: String,
    val processName: String,
    val pss: Long,
    val rss: Long,
    val description: String?,
)
