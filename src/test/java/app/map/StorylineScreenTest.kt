package app.map

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.EmptyBodyInterceptor
import app.api.Result
import app.api.SolvarenService
import app.di2.ApiModule
import app.injection.AppComponent
import app.picker.EditStationDialog
import app.picker.MergeStoryDialog
import app.picker.ModePickerDialog
import app.picker.PurposePickerDialog
import app.picker.RemoveStoryDialog
import app.picker.UserGapAnnotationDialog
import app.session.Session
import app.storymap.GsonProvider
import auth.AuthRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.tracker.SdkTestSupport
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/**
 * The days tab as the app runs it: HomeActivity opens StorylineFragment, which loads days and
 * storylines from the backend stand-in and sends the user's corrections back to it. Each test
 * reads the result from the screen and from the stand-in's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for a day's rows in the bottom sheet
class StorylineScreenTest {

    private lateinit var backend: BackendStub
    private lateinit var app: Application
    private lateinit var session: Session
    private var controller: ActivityController<HomeActivity>? = null

    /**
     * This is captured before setUp changes the JVM-wide default, so tearDown can restore it.
     */
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The sample data's times are in Zurich; the phone is there too.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"))
        // Every URL below reads the port back through port(), not from the 0 passed here.
        backend = BackendStub.start("stubs/backend/sample-data.json", 0)
        app = ApplicationProvider.getApplicationContext()
        // The Firebase settings google-services would give the app, and the component registrars
        // the libraries' merged manifests would declare (HomeActivity's view model gets
        // FirebaseMessaging through the push-token manager).
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            // Firebase finds component registrars only through this service's metadata. Each key
            // is "com.google.firebase.components:" followed by the registrar's class name.
            name = "com.google.firebase.components.ComponentDiscoveryService"
            packageName = app.packageName
            metaData = Bundle().apply {
                for (registrar in listOf("messaging.FirebaseMessagingRegistrar", "installations.FirebaseInstallationsRegistrar")) {
                    putString("com.google.firebase.components:com.google.firebase.$registrar", "com.google.firebase.components.ComponentRegistrar")
                }
            }
        })
        // And the Play services version play-services-basement's manifest would add: MapView then
        // finds no Play services and shows its placeholder instead of failing.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.let {
            // Metadata already present is kept; only the version is added.
            it.metaData = (it.metaData ?: Bundle()).apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
            }
        }
        // FirebaseApp is process-wide and can outlive a test. Initializing the default app twice
        // throws, hence the check.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setProjectId("solvaren-test").setApiKey("test-key").setGcmSenderId("100000000000").build())
        }
        // This wraps the same default preferences the app reads, so a token stored here is the one
        // the screens use.
        session = Session(PreferenceManager.getDefaultSharedPreferences(app), app.resources, GsonProvider.GSON)
        // This must come before the injection below and before any activity is built, so
        // everything reaches this backend's port.
        AppComponent.initialize(app, object : ApiModule() {
            override fun getBaseUrl(context: Context) = "http://127.0.0.1:${backend.port()}"
        })
        // What SolvaRenApplication.onCreate does next (the test runs on a plain Application): start
        // the tracker SDK through the app's TrackingEventHandler, here the one the component gives
        // a StorylineFragment.
        SdkTestSupport.reset()
        // The fragment only carries the injected tracker manager and is never attached. The reset
        // above clears SDK state left by an earlier test.
        StorylineFragment().also { AppComponent.getComponent().inject(it) }.trackerManager.startForeground()
    }

    @After
    fun tearDown() {
        // controller is null when a test opened no activity. The activity is torn down before the
        // backend stops.
        controller?.pause()?.stop()?.destroy()
        backend.stop()
        TimeZone.setDefault(deviceZone)
    }

    // ------------------------------------------------------------------ one test per job

    /** A6: the newest day loads into the list and the peek; the arrows, a picked day and an empty day. */
    @Test
    fun dayStorylineLoadsAndNavigates() {
        signIn("anna@example.org", "anna-secret-1")
        // This gives the footer a stored last-transmission time to show.
        session.putLong(R.string.pref_last_transmitted_location_millis, 1_764_700_000_000)
        val fragment = openDays()

        // Newest day first: 2026-12-03 has a car track and a shopping stay.
        waitForRows(fragment, listOf("Car", "Shopping"))
        val peek = fragment.requireView()
        // The newest day has one track, so the plural is taken for a count of 1.
        assertEquals(app.resources.getQuantityString(R.plurals.tracks_count, 1, 1), text(peek, R.id.peek_count))
        assertTrue(text(peek, R.id.peek_distance).isNotEmpty())
        assertTrue(text(peek, R.id.peek_duration).isNotEmpty())
        // The footer names the last transmission on the last day with tracks.
        waitUntil { footerText(fragment)?.isNotEmpty() == true }
        // The calendar marks the days with unconfirmed tracks in the accent colour.
        val calendar = peek.findViewById<com.github.sundeepk.compactcalendarview.CompactCalendarView>(R.id.calendar_view)
        val accent = app.getColor(R.color.palette_accent)
        // Events are keyed by each day's local midnight, which depends on the zone set in setUp.
        assertEquals(accent, calendar.getEvents(dayMillis("2026-12-02")).single().color)
        assertEquals(app.getColor(R.color.palette_gray_4), calendar.getEvents(dayMillis("2026-12-01")).single().color)

        // On the newest day only "next" (the older day) is offered.
        assertEquals(View.INVISIBLE, peek.findViewById<View>(R.id.peek_previous).visibility)
        // "next" moves to the older day and "previous" back to the newer one.
        peek.findViewById<View>(R.id.peek_next).performClick()
        waitForRows(fragment, listOf("Home", "Tram", app.getString(R.string.no_public_transport_track), "Work", "Walk"))
        peek.findViewById<View>(R.id.peek_previous).performClick()
        waitForRows(fragment, listOf("Car", "Shopping"))

        // A day picked in the calendar.
        tapCalendarDay(fragment, "2026-12-01")
        waitForRows(fragment, listOf("Home", "Bicycle", "Work"))

        // Back first closes an open story, leaving the day's list.
        clickRow(fragment, 1)
        waitUntil { actionRow(fragment, 1) != null }
        // The first back press closes only the open story; the day's rows stay.
        controller!!.get().onBackPressed()
        waitUntil { actionRow(fragment, 1) == null }
        waitForRows(fragment, listOf("Home", "Bicycle", "Work"))

        // A day without stories shows the empty message.
        tapCalendarDay(fragment, "2026-12-10")
        waitUntil { peek.findViewById<View>(R.id.no_data_text)?.isShown == true }
        assertEquals(app.getString(R.string.storyline_screen_empty_content), text(peek, R.id.no_data_text))
    }

    /** A7: the whole day through the confirm button and its dialog, then one story by selecting it. */
    @Test
    fun confirmDayAndSingleStory() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDays()
        waitForRows(fragment, listOf("Car", "Shopping"))
        // The badge drops from 2 to 1 once this day's stories are confirmed.
        waitUntil { badgeNumber() == 2 }

        // The confirm button asks first; "never ask again" is kept.
        val fab = fragment.requireView().findViewById<View>(R.id.confirm_fab)
        waitUntil { fab.isShown }
        fab.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The box is ticked before the positive button, so never-ask-again is stored along with
        // the confirmation.
        dialog.findViewById<CheckBox>(R.id.checkBox)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The state is read back from the backend, so the wait covers the request reaching it.
        waitUntil { story("anna@example.org", "2026-12-03", 121)["confirmed"].asBoolean }
        assertTrue(story("anna@example.org", "2026-12-03", 122)["confirmed"].asBoolean)
        assertTrue(session.getBoolean(R.string.pref_should_never_ask_again_check_items, false))
        waitUntil { badgeNumber() == 1 }
        waitUntil { !fab.isShown }

        // Selecting an unconfirmed story confirms just that story.
        fragment.requireView().findViewById<View>(R.id.peek_next).performClick()
        waitUntil { listedNames(fragment).size == 5 }
        // Row 4 is story 115. Selecting it confirms only that story; story 114 above it stays
        // unconfirmed.
        clickRow(fragment, 4)
        waitUntil { story("anna@example.org", "2026-12-02", 115)["confirmed"].asBoolean }
        assertFalse(story("anna@example.org", "2026-12-02", 114)["confirmed"].asBoolean)
    }

    /** A8: a track's mode through the edit action and the mode picker. */
    @Test
    fun correctTrackMode() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDay("2026-12-02")
        selectAndTap(fragment, 4)
        val picker = dialogFragment<ModePickerDialog>()
        pickListItem(picker, 1) // Walk, Bicycle, ... as /api/modes lists them
        waitUntil { story("anna@example.org", "2026-12-02", 115)["mode"].asString == "Mode::Bicycle" }
        waitUntil { listedNames(fragment)[4] == "Bicycle" }
    }

    /** A9: a stay's purpose through the edit action and the purpose picker. */
    @Test
    fun correctStayPurpose() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDay("2026-12-02")
        selectAndTap(fragment, 3)
        val picker = dialogFragment<PurposePickerDialog>()
        pickListItem(picker, 3) // Home, Work, Shopping, Leisure
        waitUntil { story("anna@example.org", "2026-12-02", 114)["purpose"].asString == "Purpose::Leisure" }
        waitUntil { listedNames(fragment)[3] == "Leisure" }
    }

    /** A10: station feedback on a public-transport track, and a gap annotated, edited and shown. */
    @Test
    @Config(qualifiers = "h1200dp-xhdpi")
    fun stationFeedbackAndGapAnnotation() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDay("2026-12-02")
        // The dense screen set on this test must not change dialog text sizes.
        val titleSize = app.resources.getDimension(R.dimen.dialog_title_font_size)

        // The tram's start station was misdetected.
        selectAndTap(fragment, 1)
        val stations = dialogFragment<EditStationDialog>().dialog!!
        // Titles and text keep their size on a dense screen.
        assertEquals(titleSize, stations.findViewById<TextView>(R.id.edit_transport_title).textSize)
        assertEquals(app.resources.getDimension(R.dimen.dialog_body_font_size), stations.findViewById<TextView>(R.id.transportation_mode_title).textSize)
        stations.findViewById<View>(R.id.start_station_false).performClick()
        // Only the start station is flagged; the end station keeps its value.
        waitUntil { station("2026-12-02", 112, "start_station")["misdetected"].asBoolean }
        assertFalse(station("2026-12-02", 112, "end_station")["misdetected"].asBoolean)
        (stations as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This lets the closed dialog leave the fragment manager before the next one is looked up.
        idle()

        // The gap gets an annotation: mode, stations, times and reason.
        selectAndTap(fragment, 2)
        val gapDialog = dialogFragment<UserGapAnnotationDialog>().dialog as AlertDialog
        assertEquals(titleSize, gapDialog.findViewById<TextView>(R.id.user_gap_annotation_title)!!.textSize)
        gapDialog.findViewById<View>(R.id.user_gap_annotation_mode_of_transport_layout)!!.performClick()
        pickListItem(dialogFragment<ModePickerDialog>(), 0) // Walk
        gapDialog.findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.setText("Riverside")
        gapDialog.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Hill Park")
        // The times are entered in local time, in the zone set in setUp.
        setTime(gapDialog, R.id.user_gap_annotation_departure_time_layout, 8, 40)
        setTime(gapDialog, R.id.user_gap_annotation_arrival_time_layout, 9, 10)
        gapDialog.findViewById<View>(R.id.user_gap_annotation_radio_button_reason_2)!!.performClick()
        gapDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { annotations("2026-12-02").size == 1 }
        val annotation = annotations("2026-12-02").single()
        assertEquals("Mode::Walk", annotation["mode"].asString)
        assertEquals("Hill Park", annotation["end_station_name"].asString)
        // The reason is the index of the radio button picked, 2 here.
        assertEquals(2, annotation["reason"].asInt)
        // The gap it covers gives way to the annotation on the next load.
        waitForRows(fragment, listOf("Home", "Tram", "Walk", "Work", "Walk"))

        // Editing it sends the changed stations.
        selectAndTap(fragment, 2)
        val editDialog = dialogFragment<UserGapAnnotationDialog>().dialog as AlertDialog
        editDialog.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Lake Gate")
        editDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { annotations("2026-12-02").single()["end_station_name"].asString == "Lake Gate" }
    }

    /** A10b: the selected row's close, merge, remove and mode buttons. */
    @Test
    fun rowButtonsCloseMergeRemoveAndChangeMode() {
        signIn("ben@example.org", "ben-secret-2")
        val fragment = openDay("2026-12-02")
        waitForRows(fragment, listOf("Train", "Walk"))

        // Close leaves the row open no longer.
        selectAndTap(fragment, 1, R.id.close_button_container)
        // Closing drops the action row without changing the story.
        waitUntil { actionRow(fragment, 1) == null }

        // Merge the walk into the train before it.
        selectAndTap(fragment, 1, R.id.merge_button_container)
        confirm(dialogFragment<MergeStoryDialog>())
        // A merge shows on the server as belongs_to_previous on the later story.
        waitUntil { story("ben@example.org", "2026-12-02", 202)["belongs_to_previous"].asBoolean }

        // Change the train's mode.
        selectAndTap(fragment, 0, R.id.feedback_button_container)
        pickListItem(dialogFragment<ModePickerDialog>(), 2) // Car
        waitUntil { story("ben@example.org", "2026-12-02", 201)["mode"].asString == "Mode::Car" }

        // Remove the walk.
        waitForRows(fragment, listOf("Car", "Walk"))
        // The wait above lets the list reload after the mode change before row 1 is tapped again.
        selectAndTap(fragment, 1, R.id.remove_button_container)
        confirm(dialogFragment<RemoveStoryDialog>())
        // A removal marks the story misdetected_completely rather than deleting it.
        waitUntil { story("ben@example.org", "2026-12-02", 202)["misdetected_completely"].asBoolean }
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Removing a user gap annotation deletes it on the server; the gap shows again. */
    @Test
    fun removingAnAnnotationDeletesIt() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDay("2026-12-02")
        // Annotate the gap directly through the listener the dialog reports to.
        val gap = storyAt(fragment, 2)
        // Calling the listener skips the dialog. The times carry their UTC offset, and both zone
        // ids are given.
        fragment.onAnnotationSelected(
            de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation(
                de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationData(
                    de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationAttributes(
                        1, "Mode::Walk", "2026-12-02T08:40:00+01:00", "2026-12-02T09:10:00+01:00",
                        "Riverside", "Hill Park", "Europe/Zurich", "Europe/Zurich"
                    )
                )
            )
        )
        waitUntil { annotations("2026-12-02").size == 1 }
        waitUntil { listedNames(fragment)[2] == "Walk" }

        selectAndTap(fragment, 2, R.id.remove_button_container)
        confirm(dialogFragment<RemoveStoryDialog>())
        waitUntil { annotations("2026-12-02").isEmpty() }
        waitUntil { listedNames(fragment)[2] == app.getString(R.string.no_public_transport_track) }
        // The gap comes back with the same uuid it had before it was annotated.
        assertEquals(gap.uuid, storyAt(fragment, 2).uuid)
    }

    /** Cancelling the merge or remove dialog changes nothing. */
    @Test
    fun cancelledActionsSendNothing() {
        signIn("ben@example.org", "ben-secret-2")
        val fragment = openDay("2026-12-02")
        selectAndTap(fragment, 1, R.id.merge_button_container)
        (dialogFragment<MergeStoryDialog>().dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        selectAndTap(fragment, 1, R.id.remove_button_container)
        (dialogFragment<RemoveStoryDialog>().dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Any request a dialog would send has time to go out before the state is read.
        idle()
        assertFalse(story("ben@example.org", "2026-12-02", 202)["belongs_to_previous"].asBoolean)
        assertFalse(story("ben@example.org", "2026-12-02", 202)["misdetected_completely"].asBoolean)
    }

    /** With "never ask again" set, the confirm button confirms without a dialog. */
    @Test
    fun confirmWithoutDialogOnceNeverAskAgainIsSet() {
        signIn("anna@example.org", "anna-secret-1")
        session.setBoolean(R.string.pref_should_never_ask_again_check_items, true)
        val fragment = openDays()
        waitForRows(fragment, listOf("Car", "Shopping"))
        // Comparing the count of shown dialogs proves the button opened none.
        val dialogsBefore = ShadowDialog.getShownDialogs().size
        fragment.requireView().findViewById<View>(R.id.confirm_fab).performClick()
        waitUntil { story("anna@example.org", "2026-12-03", 121)["confirmed"].asBoolean }
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size)
    }

    /** A server that cannot be reached leaves the list as it was and shows the error. */
    @Test
    fun failedLoadShowsTheError() {
        signIn("anna@example.org", "anna-secret-1")
        val fragment = openDays()
        waitForRows(fragment, listOf("Car", "Shopping"))
        // With the backend down the next load fails; the list must keep its earlier rows.
        backend.stop()
        tapCalendarDay(fragment, "2026-12-01")
        waitUntil { snackbarText(fragment) != null }
        assertEquals(listOf("Car", "Shopping"), listedNames(fragment))
        // The stub is restarted so tearDown's backend.stop() has a running stub to stop.
        backend = BackendStub.start("stubs/backend/sample-data.json", 0)
    }

    // ------------------------------------------------------------------ helpers

    private fun signIn(email: String, password: String) = runBlocking {
        // This client builds Retrofit the way AccountDeletionFlowTest does, only for signing in.
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${backend.port()}")
            .client(OkHttpClient.Builder().addInterceptor(EmptyBodyInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON))
            .build()
            .create(SolvarenService::class.java)
        val token = AuthRepository(api, session).getAccessToken(UserCredentials(email, password))
        session.putObject(R.string.io_accesstoken, (token as Result.Success).value, AccessTokenResponse::class.java)
    }

    /** HomeActivity as Android starts it; its first tab is the days tab. */
    private fun openDays(): StorylineFragment {
        // setup() drives the activity through create, start and resume; idle then runs the posted
        // work.
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        // single() fails unless exactly one StorylineFragment is attached.
        return controller!!.get().supportFragmentManager.fragments.filterIsInstance<StorylineFragment>().single()
    }

    private fun openDay(day: String): StorylineFragment {
        val fragment = openDays()
        // The first load finishes before the tap, so the picked day's load comes after it.
        waitUntil { listedNames(fragment).isNotEmpty() }
        tapCalendarDay(fragment, day)
        // The storyline belongs to the picked day once its first story starts on that date.
        waitUntil { storylineOf(fragment)?.stories?.firstOrNull()?.startedAt?.startsWith(day) == true }
        // All rows must have a view holder. This needs the tall screen from @Config.
        waitUntil { listedNames(fragment).size == storylineOf(fragment)!!.stories.size }
        return fragment
    }

    /** Taps [day] in the calendar as a finger does: its cell in the month shown, weeks from Monday, under the weekday row. */
    private fun tapCalendarDay(fragment: StorylineFragment, day: String) {
        val calendar = fragment.requireView().findViewById<com.github.sundeepk.compactcalendarview.CompactCalendarView>(R.id.calendar_view)
        val date = LocalDate.parse(day)
        // Only days of the month shown can be tapped; any other day fails here.
        assertEquals(dayMillis(date.withDayOfMonth(1).toString()), calendar.firstDayOfCurrentMonth.time)
        // The cell index is day - 1 plus the first day's offset from Monday. If the month starts
        // on a Tuesday (value 2), day 10 gives 9 + 1 = 10: column 3, week row 1.
        val cell = date.dayOfMonth - 1 + date.withDayOfMonth(1).dayOfWeek.value - 1
        val x = (cell % 7 + 0.5f) * calendar.width / 7
        // The first calendar row holds the weekday names, hence the + 1; the 0.5 centres the tap
        // in the cell.
        val y = (cell / 7 + 1.5f) * calendar.heightPerDay
        // The calendar places its cells when it draws, as it has before a finger can tap it.
        calendar.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(calendar.width, calendar.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // A down and an up at the same point 50 ms apart read as a tap.
        val time = android.os.SystemClock.uptimeMillis()
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun storylineOf(fragment: StorylineFragment): StorylineCollection? {
        // A property delegated with "by" keeps its Lazy in a private field named
        // "<name>$delegate". Renaming storylineViewModel breaks this lookup.
        val field = StorylineFragment::class.java.getDeclaredField("storylineViewModel\$delegate")
        field.isAccessible = true
        return ((field.get(fragment) as Lazy<*>).value as StorylineViewModel).storyline.value
    }

    private fun storyAt(fragment: StorylineFragment, position: Int) = storylineOf(fragment)!!.stories[position]

    private fun recycler(fragment: StorylineFragment) =
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The mode or purpose names of the listed rows (selected rows show theirs as the edit title). */
    private fun listedNames(fragment: StorylineFragment): List<String> {
        val list = recycler(fragment)
        val count = storylineOf(fragment)?.stories?.size ?: return emptyList()
        // Rows without a view holder are left out, so the list can be shorter than the stories.
        return (0 until count).mapNotNull { position ->
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@mapNotNull null
            (row.findViewById<TextView>(R.id.mode_name) ?: row.findViewById(R.id.edit_mode_name))?.text?.toString()
        }
    }

    private fun footerText(fragment: StorylineFragment): String? {
        val list = recycler(fragment)
        val count = list.adapter?.itemCount ?: return null
        // The footer is the adapter's last item.
        return list.findViewHolderForAdapterPosition(count - 1)?.itemView
            ?.findViewById<TextView>(R.id.storylineFooterText)?.text?.toString()
    }

    private fun clickRow(fragment: StorylineFragment, position: Int) {
        waitUntil { recycler(fragment).findViewHolderForAdapterPosition(position) != null }
        recycler(fragment).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The row's [button] (edit unless told) while the row is open as the selected story, else null. */
    private fun actionRow(fragment: StorylineFragment, position: Int, button: Int = R.id.edit_button_container): View? =
        recycler(fragment).findViewHolderForAdapterPosition(position)?.itemView?.findViewById(button)

    /** Selects the row (confirming it if needed), then taps [button] (edit unless told) of its action row. */
    private fun selectAndTap(fragment: StorylineFragment, position: Int, button: Int = R.id.edit_button_container) {
        clickRow(fragment, position)
        // The action row appears only after the selection is bound, and any confirmation happens
        // first.
        waitUntil { actionRow(fragment, position, button)?.isShown == true }
        actionRow(fragment, position, button)!!.performClick()
        idle()
    }

    private inline fun <reified T : DialogFragment> dialogFragment(): T {
        idle()
        // last() takes the newest dialog when an earlier one of the same type is still in the
        // manager.
        return controller!!.get().supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun pickListItem(picker: DialogFragment, position: Int) {
        val list = picker.dialog!!.findViewById<ListView>(R.id.storyPickerListView)
        // performItemClick needs a row view; getView builds one without the list laying it out.
        val item = list.adapter.getView(position, null, list)
        list.performItemClick(item, position, list.adapter.getItemId(position))
        idle()
    }

    private fun confirm(dialog: DialogFragment) {
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun setTime(dialog: AlertDialog, layoutId: Int, hour: Int, minute: Int) {
        dialog.findViewById<View>(layoutId)!!.performClick()
        // The time field opens a TimePickerDialog, which is then the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun badgeNumber(): Int? {
        val navigation = controller!!.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // A hidden badge reads as null, not 0.
        return navigation.getBadge(R.id.nav_days)?.takeIf { it.isVisible }?.number
    }

    private fun snackbarText(fragment: StorylineFragment): String? =
        fragment.requireView().rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * This is local midnight in the default zone that setUp sets.
     */
    private fun dayMillis(day: String) =
        LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * The state is parsed on every call, so each read sees the backend's current data.
     */
    private fun user(email: String): JsonObject =
        JsonParser.parseString(backend.stateJson()).asJsonObject["users"].asJsonArray
            .map { it.asJsonObject }.first { it["email"].asString == email }

    private fun stories(email: String, day: String) =
        user(email)["storylines"].asJsonObject[day]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun story(email: String, day: String, id: Long): JsonObject =
        stories(email, day).first { it["id"].asLong == id }

    private fun station(day: String, id: Long, side: String): JsonObject =
        story("anna@example.org", day, id)[side].asJsonObject

    private fun annotations(day: String) =
        stories("anna@example.org", day).filter { it["type"].asString == "UserGapAnnotation" }

    private fun idle() {
        // idleFor moves the looper clock 20 ms on, so delayed posts run as well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Runs the main looper (and the calls on OkHttp's threads) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            // An exception from the condition, such as a missing view or index, counts as not yet
            // met.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        // After the timeout the condition is checked once more, so a last exception surfaces here.
        assertTrue("condition not met in time", condition())
    }

    /** Waits until the listed rows read [expected]; on a timeout the assertion shows what is listed. */
    private fun waitForRows(fragment: StorylineFragment, expected: List<String>) {
        // The timeout failure is swallowed, so assertEquals reports both the expected and the
        // listed rows.
        runCatching { waitUntil { listedNames(fragment) == expected } }
        assertEquals(expected, listedNames(fragment))
    }
}
