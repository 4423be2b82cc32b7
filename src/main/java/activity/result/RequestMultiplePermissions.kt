/*
 * Decides whether a permission request has to be launched, and decodes the reply.
 * getSynchronousResult answers at once when nothing is asked or everything is already granted.
 * Otherwise it returns null, and the caller sends the intent from createIntent, which carries the
 * names in its PERMISSIONS extra. parseResult pairs the returned names with their grant codes.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Requests several runtime permissions at once and reports for each one whether it was granted.
 */
internal class RequestMultiplePermissions :
	ActivityResultContract<Array<String>, Map<String, Boolean>>() {

	override fun getSynchronousResult(
		context: Context,
		input: Array<String>
	): SynchronousResult<Map<String, Boolean>>? {
		// An empty request resolves to an empty map, and nothing is launched.
		if (input.isEmpty()) {
			return SynchronousResult(emptyMap())
		}
		val permissionAlreadyGranted = input.all {
			ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
		}
		return if (permissionAlreadyGranted) {
			SynchronousResult(input.associate { it to true })
		} else {
			// Null means at least one permission is missing, so the request must be launched.
			null
		}
	}

	override fun createIntent(
		context: Context,
		input: Array<String>
	): Intent {
		return createIntent(input)
	}

	override fun parseResult(
		resultCode: Int,
		intent: Intent?
	): Map<String, Boolean> = when (resultCode) {
		Activity.RESULT_OK -> {
			if (intent == null) emptyMap() else {
				val permissions = intent.getStringArrayExtra(
					"androidx.activity.result.contract.extra.PERMISSIONS"
				)
				val grantResults = intent.getIntArrayExtra(
					"androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
				)
				if (grantResults == null || permissions == null) {
					emptyMap()
				} else {
					val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
					// zip stops at the shorter array, and a repeated name keeps its last value;
					// names [A,B] with codes [GRANTED, DENIED] give {A=true, B=false}.
					permissions.zip(result).toMap()
				}
			}
		}
		else -> emptyMap()
	}

	companion object {
		fun createIntent(input: Array<String>): Intent =
			Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
	}
}
