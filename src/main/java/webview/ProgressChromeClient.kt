package webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Forwards WebView page-load progress to an optional ProgressListener. Call setDelegate to attach
 * a listener and clearDelegate to drop it; while no delegate is set, progress updates are ignored.
 */
class ProgressChromeClient : WebChromeClient() {
    private var delegate: ProgressListener? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // For example, 42 calls onProgress(42), while 100 or any higher value calls
        // onProgressComplete() instead.
        if (newProgress < COMPLETE_PROGRESS) {
            delegate?.onProgress(newProgress)
        } else {
            delegate?.onProgressComplete()
        }
    }

    fun setDelegate(delegate: ProgressListener) {
        this.delegate = delegate
    }

    fun clearDelegate() {
        delegate = null
    }

    interface ProgressListener {
        fun onProgress(newProgress: Int)
        fun onProgressComplete()
    }

    companion object {
        private const val COMPLETE_PROGRESS: Int = 100
    }
}
