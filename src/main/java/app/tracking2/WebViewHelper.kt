/*
 * Opens web addresses, trying three routes in turn. openUrl first launches a Custom Tab. If no app
 * can handle it, a plain ACTION_VIEW intent goes to any browser. If that also finds no handler,
 * the page loads in a ClickableWebView inside a Material dialog. The Custom Tab and the WebView
 * send the device language as Accept-Language, while the plain browser intent adds no headers.
 * openPath builds its address from string resources, and clearCookies empties the CookieManager
 * when one was supplied.
 */
package app.tracking2

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import java.util.Locale

@Suppress("DEPRECATION")
class WebViewHelper(
        private val deviceInfo: DeviceInfo,
        private val cookieManager: CookieManager?,
) {
    fun openPath(context: Context, @StringRes path: Int) {
        val scheme = getScheme(context)
        val host = getHost(context)
        val path = getPath(context, path)

        openUrl(context, "$scheme$host$path")
    }

    fun openUrl(context: Context, url: String) {
        try {
            openInCustomTab(context, url)
        } catch (e: ActivityNotFoundException) {
            openInBrowser(context, deviceInfo.getUserAgent(), url)
        }
    }

    fun clearCookies() {
        // With a null callback the removal runs without reporting completion; without a
        // CookieManager nothing happens.
        cookieManager?.removeAllCookies(null)
    }

    // -----------------------------------------
    // Helpers
    // -----------------------------------------

    private fun defaultHeaders(): Map<String, String> {
        return HashMap<String, String>().apply {
            // Only the bare language code is sent, for example "de" for a German-Germany locale,
            // with no region or quality values.
            put("Accept-Language", Locale.getDefault().language)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(context: Context, userAgent: String, url: String): WebView {
        val webView = ClickableWebView(context).apply {
            settings.userAgentString = userAgent
            loadUrl(url, defaultHeaders())
        }
        webView.webViewClient = object : WebViewClient() {
            // Each link the page follows is loaded again here with defaultHeaders(), so it keeps
            // Accept-Language; returning true stops the WebView from also loading the URL itself.
            // This String overload is the deprecated one, which the class-level suppression
            // covers.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url, defaultHeaders())
                return true
            }
        }
        return webView
    }

    private fun openInCustomTab(context: Context, url: String) {
        val customTabIntent = CustomTabsIntent.Builder().apply {
            applyToolbarColor(this, context)
        }.build()

        customTabIntent.also {
            // The headers go on the intent before launchUrl starts the activity; browsers that
            // honor Browser.EXTRA_HEADERS send them with the request.
            addHeaders(it)
            it.launchUrl(context, Uri.parse(url))
        }
    }

    private fun openInBrowser(context: Context, userAgent: String, url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // A null package leaves the choice of app to the system rather than a fixed browser.
            `package` = null
        }.let {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // Reached only after both the Custom Tab and this intent found no activity.
                showWebViewDialog(context, userAgent, url)
            }
        }
    }

    private fun applyToolbarColor(builder: CustomTabsIntent.Builder, context: Context) {
        @ColorInt val color = ContextCompat.getColor(context, R.color.primaryColor)
        builder.setToolbarColor(color)
    }

    private fun addHeaders(builder: CustomTabsIntent) {
        Bundle().apply {
            putString("Accept-Language", Locale.getDefault().language)
        }.also {
            builder.intent.putExtra(Browser.EXTRA_HEADERS, it)
        }
    }

    private fun showWebViewDialog(context: Context, userAgent: String, url: String) {
        // A new WebView is created on each call and starts loading before the dialog is shown.
        val webView = createWebView(context, userAgent, url)

        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme).apply {
            setView(webView)
            // dismissDialog has the (dialog, which) click-listener shape, so it can be passed as a
            // method reference.
            setPositiveButton(context.getString(R.string.dialog_close), ::dismissDialog)
            // The key listener sees keys before the dialog handles them, which lets onDialogKey
            // step back through the page history instead of closing.
            setOnKeyListener { dialog, keyCode, event ->
                onDialogKey(webView, dialog, keyCode, event)
            }
            show()
        }
    }

    private fun getScheme(context: Context) = context.getString(R.string.uri_scheme)

    private fun getHost(context: Context) = context.getString(R.string.uri_host)

    private fun getPath(context: Context, @StringRes path: Int) =
            context.getString(path)

    private class ClickableWebView(context: Context) : WebView(context) {
        // Takes focus on press and release and always reports a click.
        @SuppressLint("RestrictedApi")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    val gainingFocus = !hasFocus();
                    if (gainingFocus) {
                        requestFocus()
                    }
                }
            }
            // Runs for every touch action, moves included, before the WebView handles the event
            // itself.
            performClick()
            return super.onTouchEvent(event)
        }

        // Lets the soft keyboard open for inputs in the page
        override fun onCheckIsTextEditor(): Boolean {
            return true
        }

        override fun performClick(): Boolean {
            super.performClick()
            return true
        }
    }

    companion object {
        /**
         * Returning false lets the dialog handle the key as normal, which closes it on back. A back
         * press goes back one page on its key-up event.
         */
        private fun onDialogKey(webView: WebView, dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
            // Consuming only the up event is enough because the dialog acts on the back key's up
            // event; when there is no history, the up event falls through and the dialog closes.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack()
                return true
            }
            return false
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
