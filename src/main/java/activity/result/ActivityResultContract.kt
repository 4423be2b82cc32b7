/*
 * Base contract: createIntent builds the launch intent, and parseResult turns the returned code
 * and data into O. A non-null getSynchronousResult answers without any launch.
 */
package activity.result

import android.content.Context
import android.content.Intent

internal abstract class ActivityResultContract<I, O> {

	abstract fun createIntent(context: Context, input: I): Intent

	open fun getSynchronousResult(
		context: Context,
		input: I
	): SynchronousResult<O>? = null

	abstract fun parseResult(resultCode: Int, intent: Intent?): O

	class SynchronousResult<T> internal constructor(val value: T)
}
