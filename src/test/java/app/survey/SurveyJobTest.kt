package app.survey

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.statistics.HomeTabTestSupport
import com.google.gson.JsonArray
import com.google.android.material.snackbar.Snackbar
import de.solvaren.epflpanel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A13: the survey tab loads the first survey's page in its WebView, back steps through the page's
 * history, and an empty URL or a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyJobTest {

    /**
     * A var, because anEmptyUrlOffersTheRetry replaces it with a support built on other data.
     * tearDown stops whichever one is current.
     */
    private var support = HomeTabTestSupport()

    @After
    fun tearDown() = support.stop()

    private val surveyUrl = "https://survey.example.org/solvaren/intro?lang=en"

    private fun retryButton(view: View): TextView? = support.findAll(view.rootView) { it is Snackbar.SnackbarLayout }
        .firstOrNull()?.findViewById(com.google.android.material.R.id.snackbar_action)

    @Test
    fun loadsTheSurveyAndBackStepsThroughItsPages() {
        val fragment = support.launch(SurveyFragment())
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        val engine = shadowOf(webView)
        // The page load starts asynchronously after launch, so wait for it before reading the URL.
        support.waitUntil { engine.lastLoadedUrl != null }
        assertEquals(surveyUrl, engine.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        // The page has loaded: there is nothing to go back to yet.
        engine.pushEntryToHistory(surveyUrl)
        engine.webChromeClient.onProgressChanged(webView, 100)
        val host = fragment.requireActivity() as HomeTabTestSupport.HostActivity
        assertEquals(false, host.backEnabled)
        assertFalse(fragment.isRefreshAllowed())

        // The user follows a link in the survey; once that page is loaded the host shows back.
        webView.loadUrl("https://survey.example.org/solvaren/page-2")
        engine.pushEntryToHistory("https://survey.example.org/solvaren/page-2")
        engine.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(true, host.backEnabled)

        // Back, as HomeActivity handles it, goes to the survey's first page.
        assertTrue(fragment.isRefreshAllowed())
        // With a page behind the current one, refresh steps back instead of reloading.
        fragment.refresh()
        assertEquals(surveyUrl, webView.url)
        assertFalse(fragment.canGoBack())
    }

    @Test
    fun anEmptyUrlOffersTheRetry() {
        // Stop the default support before building one whose "surveys" array is empty. With no
        // survey there is no URL, so nothing may be loaded.
        support.stop()
        support = HomeTabTestSupport { data -> data.add("surveys", JsonArray()) }
        val fragment = support.launch(SurveyFragment())
        val view = fragment.requireView()
        support.waitUntil { support.snackbarText(view) != null }
        assertEquals(support.app.getString(R.string.error_unknown), support.snackbarText(view))
        assertEquals(support.app.getString(R.string.try_again), retryButton(view)!!.text.toString())
        assertNull(shadowOf(view.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aFailedLoadOffersTheRetryWhichLoadsTheSurvey() {
        // Stopping the backend before launch makes the survey request fail.
        support.stop()
        val fragment = support.launch(SurveyFragment())
        val view = fragment.requireView()
        val webView = view.findViewById<WebView>(R.id.web_view)
        support.waitUntil { retryButton(view) != null }
        // The progress bar must be hidden once the failure is offered.
        assertEquals(View.GONE, view.findViewById<View>(R.id.api_progress_bar).visibility)

        // The backend is back before the click, so the retry's request succeeds.
        support.restart()
        retryButton(view)!!.performClick()
        support.waitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(surveyUrl, shadowOf(webView).lastLoadedUrl)
    }
}
