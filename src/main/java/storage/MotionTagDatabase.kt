package storage

import android.content.Context
import java.io.File

/**
 * The app's stored server answers: the HTTP response cache ApiModule gives OkHttp.
 */
class MotionTagDatabase(private val context: Context) {

    /**
     * Answers cached by the previous version may not match the new version's models: drops them.
     */
    fun onAppUpdated() {
        // The result is ignored, so a failed or missing delete does not stop the update.
        File(context.cacheDir, "retrofit-cache").deleteRecursively()
    }
}
