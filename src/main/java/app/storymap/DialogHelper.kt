/*
 * Builds Material alert dialogs for confirming actions, showing HTTP errors, logging out and
 * reaching app settings. The confirm-all dialog can be switched off through a session preference
 * that its own checkbox writes, and when switched off the action runs at once with no dialog. The
 * crash-reporting dialog restarts the whole process into AuthActivity. The DialogHelper object
 * exposes three of these functions as members for callers that use that form.
 */
package app.storymap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.session.Session
import com.jakewharton.processphoenix.ProcessPhoenix
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.HttpError
import de.solvaren.solvaren.ui.auth.AuthActivity

/**
 * The preference is written on every checkbox toggle, before any button is pressed. So the stored
 * value reflects the box's last state whether the user then taps OK or cancels.
 */
private fun createNeverAskAgainView(context: Context, session: Session, @StringRes contentId: Int, @StringRes neverShowPrefId: Int): View {
    val neverAskAgainLayout = View.inflate(context, R.layout.v_confirmation_dialog_content, null)
    val checkBox = neverAskAgainLayout.findViewById<CheckBox>(R.id.checkBox)
    checkBox.setOnCheckedChangeListener { _, isChecked ->
        session.setBoolean(neverShowPrefId, isChecked)
    }
    val messageTextView = neverAskAgainLayout.findViewById<TextView>(R.id.message)
    messageTextView.text = context.getString(contentId)

    return neverAskAgainLayout
}

/**
 * The "package" URI scheme with this app's package name makes the settings screen open on this
 * app's own details page. NEW_TASK lets it start as a separate task.
 */
private fun openAppSettings(activity: Activity) {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(this)
    }
}

/**
 * Returns null after calling onConfirmed synchronously when the never-ask preference is set.
 * Otherwise it returns the dialog it has already shown, so the caller can dismiss it later.
 */
fun showConfirmAllItemsDialog(
    context: Context,
    session: Session,
    onConfirmed: () -> Unit
): AlertDialog? {
    if (session.getBoolean(R.string.pref_should_never_ask_again_check_items, false)) {
        onConfirmed()
        return null
    }
    val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(context.getString(R.string.confirm_all_items))
        .setView(
            createNeverAskAgainView(
                context,
                session,
                R.string.confirm_all_items_dialog_message,
                R.string.pref_should_never_ask_again_check_items
            )
        )
        .setPositiveButton(R.string.ok) { _, _ ->
            onConfirmed()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    dialog.show()
    return dialog
}

/**
 * The dialog cannot be cancelled, so OK is the only way out, and OK always restarts the app.
 */
fun showCrashReportingDialog(context: Context) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(R.string.dialog_crash_reporting_title)
        .setMessage(R.string.dialog_crash_reporting_content)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog?.dismiss()
            // CLEAR_TASK with NEW_TASK makes AuthActivity the only activity in the restarted task.
            val intent = Intent(context, AuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // ProcessPhoenix ends the current process and launches the given intent in a new one.
            ProcessPhoenix.triggerRebirth(context, intent)
        }
        .setCancelable(false)
        .create()
        .show()
}

fun showHttpErrorDialog(context: Context, error: HttpError?) {
    // A null error shows nothing; title and detail come straight from the error object.
    error?: return

    com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(error.title)
        .setMessage(error.detail)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show()
}

fun showLogOutDialog(context: Context, onConfirmed: () -> Unit) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(R.string.log_out)
        .setMessage(R.string.log_out_dialog_message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.ok) { _, _ ->
            onConfirmed()
        }
        .create()
        .show()
}

/**
 * Cancel only closes the dialog. The other button sends the user to this app's system settings
 * page, for example to grant a refused permission.
 */
fun showSettingsDialog(activity: Activity, @StringRes messageId: Int) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
        .setMessage(messageId)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.dialog_go_to_settings) { _, _ ->
            openAppSettings(activity)
        }
        .create()
        .show()
}

/**
 * onNegativeAction is wired to the cancel button and also to the cancel and dismiss listeners, so
 * it may be reached by more than one path.
 */
fun showPositiveNegativeDialog(activity: Activity, @StringRes messageId: Int, @StringRes positiveButtonId: Int, onPositiveAction: () -> Unit, onNegativeAction: () -> Unit) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
        .setMessage(messageId)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onNegativeAction() }
        .setPositiveButton(positiveButtonId) { _, _ -> onPositiveAction() }
        .setOnCancelListener {
            onNegativeAction()
        }
        .setOnDismissListener {
            onNegativeAction()
        }
        .create()
        .show()
}

/**
 * The dialogs above in the form their callers use: DialogHelper.showLogOutDialog(context, ...).
 */
object DialogHelper {
    /**
     * The fully qualified names point to the top-level functions. Without them the call would
     * resolve to this member itself and recurse forever.
     */
    fun showConfirmAllItemsDialog(context: Context, session: Session, onConfirmed: () -> Unit): AlertDialog? =
        app.storymap.showConfirmAllItemsDialog(context, session, onConfirmed)
    fun showCrashReportingDialog(context: Context) = app.storymap.showCrashReportingDialog(context)
    fun showLogOutDialog(context: Context, onConfirmed: () -> Unit) = app.storymap.showLogOutDialog(context, onConfirmed)
}
