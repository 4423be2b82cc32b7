package de.solvaren.solvaren

import android.content.Intent
import android.view.View
import app.injection.AppComponent
import com.google.firebase.FirebaseApp
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport.texts
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.tracker.SolvaRen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app starts as Android starts it: the manifest's SolvaRenApplication, then its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsWithItsComponentFirebaseAndTheSdk() {
        val app = AppTestSupport.app
        // A fresh session starts with crash reporting off.
        assertFalse(app.session.isCrashReportingEnabled())
        // Exactly one FirebaseApp, the default, is registered for this application.
        assertEquals(listOf(FirebaseApp.getInstance()), FirebaseApp.getApps(app))
        assertTrue(AppComponent.getComponent() != null)
        // SolvaRen.initialize ran in onCreate: the SDK answers instead of refusing.
        assertFalse(SolvaRen.getInstance().isTrackingActive())
    }

    @Test
    fun launcherIsTheSignInScreen() {
        // The launcher comes from the manifest's launcher entry; the test does not name it.
        val launch = AppTestSupport.app.packageManager.getLaunchIntentForPackage(AppTestSupport.app.packageName)!!
        assertEquals(AuthActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(AuthActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()

        // The chooser shows first. The login form stays hidden until its login button is pressed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.chooser_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.login_layout).visibility)
        assertTrue(texts(activity).contains(activity.getString(R.string.auth_login)))
        assertTrue(texts(activity).contains(activity.getString(R.string.auth_register)))
    }
}
