package imaging

import android.content.Context
import com.bumptech.glide.Glide

/**
 * The app's access to Glide's caches.
 */
class GlideWrapper(private val context: Context) {

    /**
     * Icons may have changed with the new version: drops the cached ones. Runs off the main
     * thread.
     */
    fun onAppUpdated() {
        // Glide refuses to clear its disk cache on the main thread, so this must run on a
        // background thread.
        Glide.get(context).clearDiskCache()
    }
}
