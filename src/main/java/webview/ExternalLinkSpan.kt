/*
 * A URL span whose click opens the link through a WebViewHelper. When the helper reference is
 * null, it falls back to URLSpan's default click handling.
 */
package webview

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import app.tracking2.WebViewHelper

class ExternalLinkSpan(
    webBrowserManager: WebViewHelper,
    url: String
) :
    URLSpan(url) {

    private var webBrowserManager: WebViewHelper? = webBrowserManager
    override fun onClick(widget: View) {
        webBrowserManager?.let {
            it.openUrl(
                context = widget.context,
                url = url
            )
        } ?: super.onClick(widget)
    }
}
