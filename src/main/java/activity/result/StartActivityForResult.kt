package activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Launches the given intent unchanged and wraps the returned result code and data
 * in an [ActivityResult].
 */
internal class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

	/**
	 * Passes the intent through; with no synchronous result it is always launched.
	 */
	override fun createIntent(context: Context, input: Intent): Intent = input

	override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

	companion object
}
