package webview

import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.tracking2.WebViewHelper

/**
 * Turns every URLSpan in a TextView's Spannable text into an ExternalLinkSpan bound to the given
 * WebViewHelper, so link taps go through that helper. It changes the view's own text in place and
 * returns that text instead of source; when the view's text is not Spannable, it returns source
 * unchanged.
 */
class LinkTransformationMethod(private val webBrowserManager: WebViewHelper) :
    TransformationMethod {
    override fun getTransformation(
        source: CharSequence?,
        view: View?
    ): CharSequence? {
        var mSource = source

        if (view is TextView && view.text != null && view.text is Spannable) {
            val text = view.text as Spannable
            mSource = text

            // Searches the whole view text. Because ExternalLinkSpan is itself a URLSpan, links
            // already replaced on an earlier pass are found and wrapped again.
            val current = text.getSpans(0, view.length(), URLSpan::class.java)

            // Replace each URLSpan with one that opens through the browser manager
            var i = current.size - 1
            while (i >= 0) {
                val span = current[i]
                // Offsets are read before removeSpan, because once the span is detached
                // getSpanStart and getSpanEnd return -1.
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val url = span.url
                text.removeSpan(span)

                // The span's original flags are not kept. SPAN_EXCLUSIVE_EXCLUSIVE stops the link
                // from growing when text is typed at either end.
                text.setSpan(
                    ExternalLinkSpan(
                        webBrowserManager,
                        url
                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                i--
            }
        }

        return mSource
    }

    override fun onFocusChanged(
        view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }

}
