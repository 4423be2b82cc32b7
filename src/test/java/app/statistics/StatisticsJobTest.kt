package app.statistics

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storyline.StorylineRepository
import com.google.android.material.tabs.TabLayout
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A11: the statistics tab shows the signed-in user's figures for the period picked in its date
 * picker, reloads on swipe-to-refresh and shows the error when a load fails.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsJobTest {

    private val support = HomeTabTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun summaryCount(view: View): String =
        view.findViewById<View>(R.id.summary_overview_content).text(R.id.statisticsTotalValue)

    /** A finger pulling the screen down past the refresh distance. */
    private fun pull(swipe: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f).forEach { (action, y) ->
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, swipe.width / 2f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        // The spinner's animation, run by frames Robolectric does not draw, ends by calling the layout's listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun showsTheUsersFiguresForThePickedPeriod() {
        val view = support.launch(StatisticsFragment()).requireView()

        // The picker starts on the current month, which holds Anna's four tracks.
        support.waitUntil(view) { view.findViewById<View>(R.id.content_container).visibility == View.VISIBLE && summaryCount(view) == "4" }
        assertEquals(View.GONE, view.findViewById<View>(R.id.no_data_layout).visibility)
        // CO2: 5.4 km by tram at 40 g/km and 18.5 km by car at 192 g/km.
        assertEquals("3.8", view.text(R.id.overall_value))
        val comparisons = support.findAll(view.findViewById(R.id.graphs_container)) { it.id == R.id.comparison_name }
            .map { (it as TextView).text.toString() }
        assertEquals(setOf("Airplane", "Car", "Tram", "Train"), comparisons.toSet())
        // Each row is the distance that mode would cover for the same CO2.
        val units = support.findAll(view.findViewById(R.id.graphs_container)) { it.id == R.id.comparison_unit }
            .map { (it as TextView).text.toString() }
        assertEquals(List(4) { view.context.getString(R.string.statistics_unit_length) }, units)
        // The summary's chart, and the records' list of modes, each row a quarter of the banner wide.
        assertEquals(1, view.findViewById<ViewGroup>(R.id.totalOverviewGraphsLayout).childCount)
        val records = view.findViewById<RecyclerView>(R.id.record_recycler)
        assertTrue(records.childCount > 0)
        val row = records.getChildAt(0).findViewById<View>(R.id.statisticsRecordItemLayout)
        assertEquals((view.findViewById<View>(R.id.banner).width - 5) / 4, row.layoutParams.width)

        // The month before holds nothing.
        val dates = view.findViewById<RecyclerView>(R.id.date_recycler)
        support.tapDate(dates, dates.adapter!!.itemCount - 2)
        support.waitUntil(view) { view.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.content_container).visibility)
    }

    /** At the list's end the week nearest the middle cannot be centred; the list still comes to rest. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h1600dp")
    fun theWeekTabsListComesToRestOnTheNewestWeek() {
        val view = support.launch(StatisticsFragment()).requireView()
        support.waitUntil(view) { summaryCount(view) == "4" }
        val dates = view.findViewById<RecyclerView>(R.id.date_recycler)
        var rests = 0
        dates.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) check(++rests <= 5) { "the date list came to rest $rests times" }
            }
        })

        val tabs = view.findViewById<TabLayout>(R.id.date_tab_layout)
        val week = view.resources.getStringArray(R.array.statistics_date_tabs)[1]
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == week }.view.performClick()
        support.waitUntil(view) { dates.adapter!!.itemCount == 4 && dates.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        val newest = dates.findViewHolderForAdapterPosition(3)!!.itemView
        assertTrue(newest.left >= 0 && newest.right <= dates.width)
        assertFalse(dates.canScrollHorizontally(1))
    }

    @Test
    fun swipeToRefreshReloadsAndAFailedLoadShowsTheError() {
        val fragment = support.launch(StatisticsFragment())
        val view = fragment.requireView()
        support.waitUntil(view) { view.text(R.id.overall_value) == "3.8" }

        // The car trip was a walk: after a refresh the CO2 is the tram's alone.
        runBlocking { StorylineRepository(support.session, support.api).updateTrack(UpdateTrack(editedMode = "Mode::Walk"), 121L) }
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        pull(swipe)
        support.waitUntil(view) { view.text(R.id.overall_value) == "0.2" }
        assertFalse(swipe.isRefreshing)

        support.stop()
        pull(swipe)
        support.waitUntil(view) { support.snackbarText(view) != null }
        assertEquals(support.app.getString(R.string.error_unknown), support.snackbarText(view))
        assertFalse(swipe.isRefreshing)
        assertTrue(view.findViewById<View>(R.id.content_container).visibility == View.VISIBLE)
    }
}
