/*
 * Builds a feedback e-mail and launches it through the system chooser, and reads a Wi-Fi-only
 * transfer preference from a Session. The body is the localized feedback text, then one "key:
 * value" line per map entry, then a dash line, with blank-line separators between blocks. The
 * FeedbackMailer object only forwards to the top-level functions.
 */
package app.storymap

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.solvaren.epflpanel.R
import app.session.Session

fun Session.isWifiTransferOnly() : Boolean {
    // false is passed as the default for when the preference has not been stored.
    return this.getBoolean(R.string.pref_allow_wifi_transfer_only, false)
}

private fun buildBody(context: Context, properties: Map<String, String>): String {
    // For the map {version=3, os=14} the body is: the text, a blank line, "version: 3", "os: 14",
    // a blank line, the dashes, and a blank line. An empty map leaves only the separators.
    return feedbackText(context) + separatorLine() +
            properties.entries.map { it.key + ": " + it.value }.joinLines() +
            separatorLine() + dashSeparator() + separatorLine()
}

private fun feedbackText(context: Context) =
    context.getString(R.string.feedback_text)

private fun contactAddress(context: Context) =
    context.getString(R.string.contact)

private fun sendMailTitle(context: Context) =
    context.getString(R.string.send_mail)

private fun separatorLine() = newline().repeat(2)

private fun newline() = "\n"

private fun dashSeparator() = "--------------------------------------"

private fun mailtoUri() = Uri.parse("mailto:")

private fun List<String>.joinLines() = this.joinToString(newline())

fun sendFeedbackEmail(context: Context, emailSubject: String, bodyParams: Map<String, String>) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a bare mailto URI limits handlers to mail apps; the recipient comes from
        // EXTRA_EMAIL, not the URI.
        data = mailtoUri()
        putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        putExtra(Intent.EXTRA_TEXT, buildBody(context, bodyParams))
        putExtra(Intent.EXTRA_EMAIL, arrayOf(contactAddress(context)))
    }

    // The chooser shows the localized title each time instead of going straight to a default mail
    // app.
    context.startActivity(Intent.createChooser(intent, sendMailTitle(context)))
}

/**
 * The functions above in the form their callers use: FeedbackMailer.isWifiTransferOnly(session).
 */
object FeedbackMailer {
    fun isWifiTransferOnly(session: Session): Boolean = session.isWifiTransferOnly()
    fun sendFeedbackEmail(context: Context, emailSubject: String, bodyParams: Map<String, String>) =
        app.storymap.sendFeedbackEmail(context, emailSubject, bodyParams)
}
