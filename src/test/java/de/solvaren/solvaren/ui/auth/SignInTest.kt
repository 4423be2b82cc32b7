package de.solvaren.solvaren.ui.auth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.AppTestSupport.find
import de.solvaren.solvaren.AppTestSupport.texts
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * Sign-in (A1), the activation link (A2) and the register and password-reset links (A3), from
 * AuthActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = AppTestSupport.start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Without an intent the screen starts as the launcher would start it. setup() runs it through
     * to resumed.
     */
    private fun signInScreen(intent: Intent? = null) =
        (if (intent == null) Robolectric.buildActivity(AuthActivity::class.java) else Robolectric.buildActivity(AuthActivity::class.java, intent))
            .setup().get()

    private fun submit(activity: AuthActivity, email: String, password: String) {
        // The chooser's login button only reveals the form. The form has its own login button, so
        // each is looked up by container.
        activity.find<View>(R.id.chooser_layout, R.id.login_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_layout).visibility)
        // The spaces around the address check that it is trimmed; the session must hold the bare
        // EMAIL.
        activity.find<EditText>(R.id.login_layout, R.id.email_edit).setText(" $email ")
        activity.find<EditText>(R.id.login_layout, R.id.password_edit).setText(password)
        activity.find<View>(R.id.login_layout, R.id.login_button).performClick()
    }

    @Test
    fun firstSignInStoresTheTokenAndOpensOnboarding() {
        val activity = signInScreen()
        submit(activity, AppTestSupport.EMAIL, AppTestSupport.PASSWORD)

        // Sign-in runs asynchronously; a finishing activity marks that it is done.
        assertTrue(AppTestSupport.await { activity.isFinishing })
        assertEquals(AppTestSupport.EMAIL, AppTestSupport.session.email)
        assertTrue(AppTestSupport.session.getAccessTokenResponse()!!.auth.startsWith("Bearer "))
        // A first sign-in flags the tracker to start after login.
        assertTrue(AppTestSupport.session.getBoolean(R.string.pref_start_tracker_after_login, false))
        assertEquals(OnboardingActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun signInAfterOnboardingOpensHome() {
        // With onboarding already finished, sign-in leads to home instead.
        AppTestSupport.session.putBoolean(R.string.pref_onboarding_finished, true)
        val activity = signInScreen()
        submit(activity, AppTestSupport.EMAIL, AppTestSupport.PASSWORD)

        assertTrue(AppTestSupport.await { activity.isFinishing })
        assertEquals(HomeActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysSignedOut() {
        val activity = signInScreen()
        submit(activity, AppTestSupport.EMAIL, "wrong")

        assertTrue(AppTestSupport.await { AppTestSupport.latestDialog()?.isShowing == true })
        // The dialog shows the server's own error text.
        assertTrue(texts(AppTestSupport.latestDialog()!!.window!!.decorView).contains("unknown e-mail or wrong password"))
        assertNull(AppTestSupport.session.getAccessTokenResponse())
        assertTrue(!activity.isFinishing)
        // The button is enabled again, so the user can retry.
        assertTrue(activity.find<View>(R.id.login_layout, R.id.login_button).isEnabled)
    }

    @Test
    fun unreachableBackendShowsTheErrorSnackbar() {
        // With the backend stopped before the screen opens, the request cannot connect.
        backend.stop()
        val activity = signInScreen()
        submit(activity, AppTestSupport.EMAIL, AppTestSupport.PASSWORD)

        // Wait for the button to come back first; the snackbar text is checked after.
        assertTrue(AppTestSupport.await { activity.find<View>(R.id.login_layout, R.id.login_button).isEnabled })
        assertTrue(AppTestSupport.await { texts(activity).contains(activity.getString(R.string.error_unknown)) })
        assertNull(AppTestSupport.session.getAccessTokenResponse())
    }

    @Test
    fun activationLinkSignsInAndOpensOnboarding() {
        // The link points at this backend, so the backend checks the activation token.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${backend.port()}/activation/${AppTestSupport.ACTIVATION_TOKEN}"))
        // The manifest routes the link to the sign-in screen.
        val resolved = AppTestSupport.app.packageManager.resolveActivity(link, 0)!!
        assertEquals(AuthActivity::class.java.name, resolved.activityInfo.name)

        val activity = signInScreen(link)

        assertTrue(AppTestSupport.await { activity.isFinishing })
        assertEquals(AppTestSupport.EMAIL, AppTestSupport.session.email)
        assertEquals(OnboardingActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun unknownActivationLinkLeavesTheUserSignedOut() {
        // A token the backend does not know yields an error dialog, and the user stays signed out.
        val activity = signInScreen(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${backend.port()}/activation/no-such-token")))

        assertTrue(AppTestSupport.await { AppTestSupport.latestDialog()?.isShowing == true })
        assertNull(AppTestSupport.session.getAccessTokenResponse())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun signedInUserGoesStraightOn() {
        AppTestSupport.signIn(backend.port())
        AppTestSupport.session.putBoolean(R.string.pref_onboarding_finished, true)

        val activity = signInScreen()

        // No wait: an already signed-in user is sent on during setup itself.
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, AppTestSupport.nextStartedActivity(activity)!!.component!!.className)
    }

    @Test
    fun registerAndPasswordResetOpenTheBackendsPages() {
        val activity = signInScreen()
        activity.find<View>(R.id.chooser_layout, R.id.register_button).performClick()
        val register = AppTestSupport.nextStartedActivity(activity)!!
        assertEquals(Intent.ACTION_VIEW, register.action)
        // The URL is built from the same uri_scheme and uri_host resources the screen uses.
        assertEquals(activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host) + "/register", register.dataString)

        // The forgot-password link sits in the login form, which has to be revealed first.
        activity.find<View>(R.id.chooser_layout, R.id.login_button).performClick()
        activity.find<View>(R.id.login_layout, R.id.forgot_password_layout).performClick()
        assertEquals(activity.getString(R.string.uri_scheme) + activity.getString(R.string.uri_host) + "/password/reset", AppTestSupport.nextStartedActivity(activity)!!.dataString)
    }
}
