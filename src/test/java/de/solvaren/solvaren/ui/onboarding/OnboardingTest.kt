package de.solvaren.solvaren.ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.karumi.dexter.DexterActivity
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import de.solvaren.solvaren.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

/**
 * Onboarding (A4) from OnboardingActivity: the pages in the view model's order, their requests
 * with the permissions Robolectric grants, skip, crash reports, and the end page opening home.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = AppTestSupport.start()
        AppTestSupport.signIn(backend.port())
    }

    @After
    fun tearDown() = backend.stop()

    private fun OnboardingActivity.click(id: Int) {
        // Waits until the button is on screen, because pages appear after a transition.
        assertTrue("button ${resources.getResourceEntryName(id)} shows", AppTestSupport.await { findViewById<View>(id)?.isShown == true })
        findViewById<View>(id).performClick()
        // One second of main-looper time lets the page change and its saved page number settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * This is the page index saved in the session. Zero means nothing has been saved yet.
     */
    private fun page() = AppTestSupport.session.getInt(R.string.pref_onboarding_selected_page_number, 0)

    @Test
    fun everyPageInOrderThenHome() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        activity.click(R.id.welcome_button)
        assertEquals(1, page())
        // Granted permissions: each request moves on at once.
        activity.click(R.id.location_settings_button)
        assertEquals(2, page())
        activity.click(R.id.location_permission_button)
        assertEquals(3, page())
        // Skipping the activity and notification pages moves from 3 through 4 to 5.
        activity.click(R.id.skip_activity_permission_button)
        activity.click(R.id.skip_notification_permission_button)
        assertEquals(5, page())
        activity.click(R.id.skip_battery_optimization_button)
        // Crash reports start off and only turn on through the button on the next page.
        assertFalse(AppTestSupport.session.isCrashReportingEnabled())
        activity.click(R.id.enable_crash_reports_button)
        assertTrue(AppTestSupport.session.isCrashReportingEnabled())
        activity.click(R.id.all_set_button)

        // Finishing onboarding is saved so the next launch goes straight to home.
        assertTrue(AppTestSupport.session.getBoolean(R.string.pref_onboarding_finished, false))
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun locationPageMovesOnOnceWhatItAsksForIsGrantedAndStaysWhenDenied() {
        // Saving page 2 first makes the activity open on the location page.
        AppTestSupport.session.putInt(R.string.pref_onboarding_selected_page_number, 2)
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // With the permissions denied, the tap has to go through Dexter's request activity.
        shadowOf(AppTestSupport.app).denyPermissions(*location)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        // Denied: the page stays, and nothing is asked again until the button is tapped again.
        activity.click(R.id.location_permission_button)
        val denying = Robolectric.buildActivity(DexterActivity::class.java, AppTestSupport.nextStartedActivity(activity)).setup().get()
        val first = shadowOf(denying).lastRequestedPermission
        // Every requested permission is answered as denied.
        denying.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, IntArray(first.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, page())
        // Drains every activity started so far. None may be a second Dexter request, because
        // nothing is asked again without a tap.
        assertFalse(generateSequence { AppTestSupport.nextStartedActivity(activity) }.any { it.component?.className == DexterActivity::class.java.name })

        activity.click(R.id.location_permission_button)
        // Dexter asks from its own activity; the user grants exactly what it asks for.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, AppTestSupport.nextStartedActivity(activity)).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission.requestedPermissions
        // The page asks for fine, coarse and background location together.
        assertEquals(location.toSet(), asked.toSet())
        // The grant is recorded in the shadow before the result is delivered, so a later
        // permission check sees it.
        shadowOf(AppTestSupport.app).grantPermissions(*asked)
        dexter.onRequestPermissionsResult(shadowOf(dexter).lastRequestedPermission.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })

        // The move to the next page is asynchronous, so this waits for page 3.
        assertTrue(AppTestSupport.await { page() == 3 })
    }

    @Test
    fun restartsOnTheSavedPageAndOpensBatteryInfoAndSettings() {
        // Page 5 is the battery page. Saving it makes the activity restart there.
        AppTestSupport.session.putInt(R.string.pref_onboarding_selected_page_number, 5)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        activity.click(R.id.battery_optimization_content_footer)
        assertEquals(BatteryOptimizationActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)

        activity.click(R.id.battery_optimization_button)
        val settings: Intent = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, settings.action)
        // Opening the info screen and the settings leaves the saved page unchanged.
        assertEquals(5, page())
    }

    @Test
    fun faqOpensOnTheBackend() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Asking with the activity and its own factory returns the same view model the activity
        // uses.
        val viewModel = androidx.lifecycle.ViewModelProvider(activity, activity.viewModelFactory)[onboarding.OnboardingViewModel::class.java]

        viewModel.openFaq(activity)

        assertEquals(
            activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host) + "/faq",
            AppTestSupport.nextStartedActivity(activity)!!.dataString
        )
    }
}
