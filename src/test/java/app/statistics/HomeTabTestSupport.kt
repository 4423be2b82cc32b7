package app.statistics

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.api.EmptyBodyInterceptor
import app.api.Result
import app.api.SolvarenService
import app.di2.ApiModule
import app.injection.AppComponent
import app.session.Session
import app.storymap.GsonProvider
import app.survey.SurveyFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import auth.AuthRepository
import com.google.android.material.snackbar.Snackbar
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import java.io.File
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import ui.datepicker.DateRangeListener
import ui.datepicker.DateRangePickerFragment

/**
 * Runs one tab of the home screen (statistics, community, survey) against the backend stand-in:
 * the sample data (the first days of December 2026) moved to the current month, the date
 * picker's default period, the app's component pointed at the stand-in, and Anna signed in.
 */
class HomeTabTestSupport(edit: (JsonObject) -> Unit = {}) {

    private val data: String = JsonParser.parseString(
        File("stubs/backend/sample-data.json").readText().replace("2026-12-", YearMonth.now().toString() + "-")
    ).asJsonObject.also(edit).toString()

    var backend: BackendStub = BackendStub.start(data, 0)
        private set
    private var running = true

    val app: Application = ApplicationProvider.getApplicationContext()

    private val url = "http://127.0.0.1:${backend.port()}"

    val session = Session(PreferenceManager.getDefaultSharedPreferences(app), app.resources, GsonProvider.GSON)

    /** The backend as the tests change it behind the app's back. */
    val api: SolvarenService = Retrofit.Builder()
        .baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor(EmptyBodyInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON))
        .build()
        .create(SolvarenService::class.java)

    init {
        // The app's component hands out Firebase Messaging and Crashlytics; without the Google
        // services values nothing initialises Firebase here, so the tests give it an app of its own.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setProjectId("solvaren-test")
                .setApiKey("AIzaSy-test-key-not-used-for-anything00")
                .build())
        }
        AppComponent.initialize(app, object : ApiModule() {
            override fun getBaseUrl(context: Context) = url
        })
        signIn()
    }

    fun signIn() {
        val token = runBlocking { AuthRepository(api, session).getAccessToken(UserCredentials("anna@example.org", "anna-secret-1")) }
        session.putObject(R.string.io_accesstoken, (token as Result.Success).value, AccessTokenResponse::class.java)
    }

    fun stop() {
        if (running) backend.stop()
        running = false
    }

    /** The backend comes back on the same port, with its data as at the start; Anna signs in again. */
    fun restart() {
        backend = BackendStub.start(data, backend.port())
        running = true
        signIn()
    }

    /** Starts [HostActivity] showing [fragment] in its content frame, as HomeActivity shows a tab. */
    fun <T : Fragment> launch(fragment: T): T {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** Runs the main looper until [done] holds, giving the calls to the stand-in up to 10 s. */
    fun waitUntil(screen: View? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out on " + screen?.let(::describe) }
            Thread.sleep(20)
        }
    }

    /** Taps the date of [position] in the picker's list, as a finger would. */
    fun tapDate(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle()
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the snackbar shown in [root], or null. */
    fun snackbarText(root: View): String? = findAll(root.rootView) { it is Snackbar.SnackbarLayout }
        .firstOrNull()?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The texts on [screen], for a failure's message. */
    fun describe(screen: View): String = findAll(screen.rootView) { it is TextView && it.isShown }
        .joinToString(" | ") { (it as TextView).text.toString() }

    fun findAll(view: View, match: (View) -> Boolean): List<View> =
        listOfNotNull(view.takeIf(match)) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), match) } else emptyList())

    /**
     * The host of a tab: forwards the date picker's period to the tab, as HomeActivity does, and
     * records the survey's back state. Its theme has no window action bar, because the tabs set
     * their own toolbar.
     */
    class HostActivity : AppCompatActivity(), DateRangePickerFragment.OnDateSelectedListener, SurveyFragment.Listener {

        var backEnabled: Boolean? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.content })
        }

        override fun onDateChanged(selectedDate: String) {
            (supportFragmentManager.findFragmentById(R.id.content) as? DateRangeListener)?.onDateRangeSelected(selectedDate)
        }

        override fun onSettingsRequested() {}

        override fun onBackEnabled() {
            backEnabled = true
        }

        override fun onBackDisabled() {
            backEnabled = false
        }
    }
}
