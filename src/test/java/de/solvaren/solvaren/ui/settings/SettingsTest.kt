package de.solvaren.solvaren.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import com.jakewharton.processphoenix.ProcessPhoenix
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityAttributes
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityData
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import de.solvaren.tracker.SolvaRen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * The settings jobs from SettingsActivity (A14 to A19).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = AppTestSupport.start()
        AppTestSupport.signIn(backend.port())
    }

    @After
    fun tearDown() {
        // SolvaRen is a shared instance, so tracking still running would carry over into the next
        // test.
        if (SolvaRen.getInstance().isTrackingActive()) SolvaRen.getInstance().stop()
        backend.stop()
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * The start is fixed, and the end given decides whether the period is over.
     */
    private fun studyPeriod(endsAt: String) = AppTestSupport.session.setTrackingValidity(
        TrackingValidityResponse(TrackingValidityData("1", "tracking_validity", TrackingValidityAttributes("2020-01-01T00:00:00+01:00", endsAt)))
    )

    @Test
    fun trackingSwitchStartsAndStopsTheSdk() {
        val activity = settings()
        val switch = activity.findViewById<SwitchCompat>(R.id.trackingOnSwitch)
        assertTrue(switch.isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trackingOnSwitchHint).visibility)
        assertFalse(switch.isChecked)

        switch.performClick()
        // Starting the SDK is asynchronous, and the switch turns on only once tracking is active.
        assertTrue(AppTestSupport.await { SolvaRen.getInstance().isTrackingActive() })
        assertTrue(AppTestSupport.await { switch.isChecked })

        switch.performClick()
        assertTrue(AppTestSupport.await { !SolvaRen.getInstance().isTrackingActive() })
        assertFalse(switch.isChecked)
    }

    @Test
    fun endedStudyPeriodDisablesTheSwitchWithAHintAndRefusesToStart() {
        // An end in 2021 lies in the past, so the period has ended.
        studyPeriod("2021-01-31T23:59:59+01:00")
        val activity = settings()

        assertFalse(activity.findViewById<View>(R.id.trackingOnSwitch).isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.trackingOnSwitchHint).visibility)
        // A disabled switch ignores clicks, so the request goes to the tracker manager directly.
        // It must still refuse.
        activity.trackerManager.requestTracking(activity)
        AppTestSupport.idle()
        assertFalse(SolvaRen.getInstance().isTrackingActive())
    }

    @Test
    fun wifiOnlySwitchIsStoredAndHandedToTheSdk() {
        val activity = settings()
        val switch = activity.findViewById<SwitchCompat>(R.id.wifiTransferOnlySwitch)
        assertFalse(switch.isChecked)

        switch.performClick()

        // The choice is saved in the session and set on the SDK at once.
        assertTrue(AppTestSupport.session.getBoolean(R.string.pref_allow_wifi_transfer_only, false))
        assertTrue(SolvaRen.getInstance().wifiOnlyDataTransfer)
        switch.performClick()
        // Reading with a default of true proves that false was actually stored.
        assertFalse(AppTestSupport.session.getBoolean(R.string.pref_allow_wifi_transfer_only, true))
        assertFalse(SolvaRen.getInstance().wifiOnlyDataTransfer)
    }

    @Test
    fun crashReportSwitchStoresTheChoiceAndRestartsTheApp() {
        val activity = settings()
        activity.findViewById<SwitchCompat>(R.id.crashReportsSwitch).performClick()

        // The choice is stored before the dialog is answered.
        assertTrue(AppTestSupport.session.isCrashReportingEnabled())
        val dialog = AppTestSupport.latestDialog()!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        // Confirming the dialog restarts the process through ProcessPhoenix.
        val restart = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(ProcessPhoenix::class.java.name, restart.component!!.className)
    }

    @Test
    fun contactSupportWritesAMailWithTheDiagnostics() {
        val activity = settings()
        activity.findViewById<View>(R.id.contact_support_layout).performClick()

        // The mail intent is wrapped in a chooser and sits in its EXTRA_INTENT.
        val chooser = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This getParcelableExtra overload is deprecated but works on every API level.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The body carries diagnostics: the account email and the Wi-Fi-only setting.
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains(AppTestSupport.EMAIL))
        assertTrue(body, body.contains("allow wifi data transfer only"))
    }

    @Test
    fun faqAndInfoOpen() {
        val activity = settings()
        activity.findViewById<View>(R.id.faq_layout).performClick()
        assertEquals(
            activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host) + "/faq",
            AppTestSupport.nextStartedActivity(activity)!!.dataString
        )
        activity.findViewById<View>(R.id.info_layout).performClick()
        assertEquals(InfoActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun withoutABrowserTheFaqOpensInTheAppAndBackGoesOnePageBack() {
        val activity = settings()
        // With activity checks on, no browser resolves the link, so the FAQ falls back to a
        // WebView inside a dialog.
        shadowOf(AppTestSupport.app).checkActivities(true)
        activity.findViewById<View>(R.id.faq_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The WebView sits somewhere inside the dialog's view tree.
        val webView = findWebView(dialog.window!!.decorView)!!
        val faq = activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host) + "/faq"
        assertEquals(faq, webView.url)
        // The page and two links followed from it.
        shadowOf(webView).pushEntryToHistory(faq)
        shadowOf(webView).pushEntryToHistory("$faq/tracking")
        shadowOf(webView).pushEntryToHistory("$faq/tracking/battery")

        // One press of the back key: down, then up.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        // With three history entries, one back step lands on the second.
        assertEquals("$faq/tracking", webView.url)
        // The dialog stays open while the WebView still has history to go back to.
        assertTrue(dialog.isShowing)
    }

    /**
     * A depth-first search that returns the first WebView found. Null means the tree has none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun logOutClearsTheSessionAndReturnsToSignIn() {
        // A nonzero count is stored first so the reset to zero can be seen.
        AppTestSupport.session.putInt(R.string.pref_unconfirmed_days_count, 6)
        val activity = settings()
        activity.findViewById<View>(R.id.logoutButton).performClick()
        AppTestSupport.latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()

        assertNull(AppTestSupport.session.getAccessTokenResponse())
        assertEquals(0, AppTestSupport.session.getInt(R.string.pref_unconfirmed_days_count, 0))
        assertFalse(SolvaRen.getInstance().isTrackingActive())
        val signIn = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(AuthActivity::class.java.name, signIn.component!!.className)
        // CLEAR_TASK removes the old task, so back cannot return to the settings.
        assertTrue(signIn.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }
}
