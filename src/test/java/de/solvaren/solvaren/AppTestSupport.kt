package de.solvaren.solvaren

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.ApiModule
import app.injection.AppComponent
import app.session.Session
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.tracker.SdkTestSupport
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * What a test of the app's screens and background jobs starts from: SolvaRenApplication as the
 * manifest starts it, its component pointed at the backend stand-in on a free port (through
 * ApiModule's base URL), with the tracking permissions granted and location on.
 */
object AppTestSupport {
    const val EMAIL = "anna@example.org"
    const val PASSWORD = "anna-secret-1"
    const val ACTIVATION_TOKEN = "activate-anna-7f3c"

    /**
     * A getter, so each call reads the application of the test that is running.
     */
    val app: SolvaRenApplication get() = ApplicationProvider.getApplicationContext()

    fun start(data: String = "stubs/backend/sample-data.json"): BackendStub {
        // Port 0 lets the backend pick a free port; port() returns the one it took.
        val backend = BackendStub.start(data, 0)
        // The component must be built on this base URL before the application is injected, so
        // every client it hands out talks to this backend.
        AppComponent.initialize(app, object : ApiModule() {
            override fun getBaseUrl(context: Context) = "http://127.0.0.1:${backend.port()}"
        })
        AppComponent.getComponent().injectSolvaRenApplication(app)
        // The SDK keeps its graph in statics, which outlive the test that built them: start it
        // afresh on this test's application, as onCreate does.
        SdkTestSupport.reset("http://127.0.0.1:${backend.port()}")
        app.trackerManager.startForeground()
        // Granted up front, so no screen or job in these tests meets a permission request.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        SdkTestSupport.setLocationEnabled(true)
        return backend
    }

    val session: Session get() = app.session

    /** Signs in as the sample user, as the sign-in screen stores it. */
    fun signIn(port: Int) {
        // The token comes from the backend's own sign-in with the sample credentials, so later
        // calls carry a token it accepts.
        val token = SdkTestSupport.accessToken(port, EMAIL, PASSWORD)
        // Stored as a "Bearer" response; SignInTest checks that auth starts with "Bearer ".
        session.putObject(R.string.io_accesstoken, AccessTokenResponse("Bearer", token, EMAIL), AccessTokenResponse::class.java)
        session.putString(R.string.user_email, EMAIL)
    }

    fun await(condition: () -> Boolean) = SdkTestSupport.await(condition)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call takes the next started intent off Robolectric's list, and returns null once none
     * are left.
     */
    fun nextStartedActivity(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The texts shown in [root] and below it. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The decor view also holds snackbars shown over the content.
     */
    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The dialog shown last (the app builds them with MaterialAlertDialogBuilder). */
    fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * Finds inside a container, because the same id (login_button) sits in both the chooser and
     * the login layout.
     */
    fun <T : View> Activity.find(container: Int, id: Int): T = findViewById<View>(container).findViewById(id)
}
