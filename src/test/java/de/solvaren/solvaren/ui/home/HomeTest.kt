package de.solvaren.solvaren.ui.home

import android.view.View
import app.statistics.StatisticsFragment
import app.survey.SurveyFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.ui.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The home shell (A5): bottom navigation between the tabs, the badge, settings and back.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // Each test gets a fresh backend stub, and the sign-in uses its port so the app talks to
        // that stub.
        backend = AppTestSupport.start()
        AppTestSupport.signIn(backend.port())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun tabsSwitchBetweenScreensAndSettingsOpen() {
        // setup() runs the activity through create, start and resume, so the navigation and first
        // fragment exist before the asserts.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(View.VISIBLE, navigation.visibility)
        // The days tab is the default selection when home opens.
        assertEquals(R.id.nav_days, navigation.selectedItemId)

        navigation.selectedItemId = R.id.nav_statistics
        // Selecting a tab swaps the fragment in a transaction that only runs once the main looper
        // is idled.
        AppTestSupport.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is StatisticsFragment)
        // The statistics tab's settings item opens the settings.
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        assertEquals(SettingsActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
        navigation.selectedItemId = R.id.nav_survey
        AppTestSupport.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is SurveyFragment)

        // A nonzero count shows its number on the days badge.
        activity.onTrackCountChanged(3)
        assertEquals(3, navigation.getBadge(R.id.nav_days)!!.number)
        activity.onTrackCountChanged(0)
        // A count of zero hides the badge but keeps it attached, so getBadge still returns it.
        assertTrue(!navigation.getBadge(R.id.nav_days)!!.isVisible)
    }

    @Test
    fun homeFetchesTheStudyPeriodAndBackLeaves() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // The study period is fetched in the background, so this polls until the session holds it.
        assertTrue(AppTestSupport.await { AppTestSupport.session.getTrackingValidity() != null })
        assertNotNull(AppTestSupport.session.getTrackingValidity()!!.data.attributes.trackingEndsAt)

        // Back on home finishes the activity rather than moving to another tab.
        activity.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        assertTrue(activity.isFinishing)
    }
}
