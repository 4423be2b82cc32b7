package de.solvaren.solvaren.ui.info

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.AppTestSupport.texts
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The info screen (A20) and the battery-optimisation screen (A22).
 */
@RunWith(RobolectricTestRunner::class)
class InfoAndBatteryTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = AppTestSupport.start()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun infoShowsTheStatusListLinksLicencesAndAccountDeletion() {
        // Signing in is needed here because the status list shows the account's email.
        AppTestSupport.signIn(backend.port())
        val activity = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.preferenceRecyclerView)
        // A RecyclerView creates no rows until it is measured and laid out. The 1000 by 2000
        // bounds are large enough that the email row is bound.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(texts(list).toString(), texts(list).contains(AppTestSupport.EMAIL))

        // Terms and privacy live under the app's own scheme and host. The home page link uses its
        // own web address string.
        val base = activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host)
        activity.findViewById<View>(R.id.terms_link).performClick()
        assertEquals("$base/terms", AppTestSupport.nextStartedActivity(activity)!!.dataString)
        activity.findViewById<View>(R.id.privacy_link).performClick()
        assertEquals("$base/privacy", AppTestSupport.nextStartedActivity(activity)!!.dataString)
        activity.findViewById<View>(R.id.homePageLink).performClick()
        assertEquals(activity.getString(R.string.web_address), AppTestSupport.nextStartedActivity(activity)!!.dataString)
        activity.findViewById<View>(R.id.licenses_link).performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)

        // The account deletion entry only shows for a signed-in user.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.info_delete_account_layout).visibility)
        activity.findViewById<View>(R.id.account_deletion_button).performClick()
        assertEquals(AccountDeletionActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun signedOutUserHasNoAccountDeletion() {
        // There is no sign-in in this test, so the session is empty.
        val activity = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.info_delete_account_layout).visibility)
    }

    @Test
    fun batteryScreenRequestsTheExemptionAndOpensTheSettings() {
        val activity = Robolectric.buildActivity(BatteryOptimizationActivity::class.java).setup().get()

        // The FAQ footer asks the system for this app's exemption. That request is addressed with
        // a "package:" URI naming the app.
        activity.findViewById<View>(R.id.battery_optimization_faq_footer).performClick()
        val request = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:" + activity.packageName, request.dataString)

        // The main button opens the system-wide optimisation list and carries no package data.
        activity.findViewById<View>(R.id.battery_optimization_button).performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, AppTestSupport.nextStartedActivity(activity)!!.action)
    }
}
