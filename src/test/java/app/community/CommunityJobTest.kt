package app.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.SolvarenService
import app.repository.StatisticRepository
import app.statistics.HomeTabTestSupport
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import de.solvaren.epflpanel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * A12: the community tab sets the user ("me") against the community ("average") for the picked
 * period, and shows its message for a period without data.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobTest {

    /**
     * This is a var because a test may stop it and replace it with one built on edited sample
     * data.
     */
    private var support = HomeTabTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * Every figure row reuses the same me and average text ids, so the lookup goes through the
     * row's layout first.
     */
    private fun View.text(layout: Int, id: Int) =
        findViewById<View>(layout).findViewById<TextView>(id).text.toString()

    @Test
    fun setsTheUserAgainstTheCommunityForThePickedPeriod() {
        val view = support.launch(CommunityFragment()).requireView()

        // The current month: Anna's trips on three days against Anna's and Ben's on four.
        support.waitUntil(view) { view.text(R.id.muscle_kilometers_layout, R.id.me_text) == "2.63" }
        // 2.63 is the user's 1.7 + 6.2 = 7.9 km over three days (2.633). Once it shows, loading is
        // done.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.content_container).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.no_data_layout).visibility)
        // Muscle kilometres per day: Anna walked 1.7 km and cycled 6.2 km; with Ben's 3.1 km walk
        // the community has 11 km.
        assertEquals("2.75", view.text(R.id.muscle_kilometers_layout, R.id.average_text))
        // The community has 11 km over four days, which gives 2.75. The user's 2.63 is lower, so
        // the user's bar is the shorter one.
        val muscle = view.findViewById<View>(R.id.muscle_kilometers_layout)
        assertTrue(muscle.findViewById<View>(R.id.me_view).layoutParams.height <
            muscle.findViewById<View>(R.id.average_view).layoutParams.height)
        // CO2 per day: Anna's tram and car 3.768 kg; with Ben's train the community's 5.628 kg.
        assertEquals("1.26", view.text(R.id.emissions_layout, R.id.me_text))
        // The community has 5.628 kg over four days (1.407, shown 1.41). The user has 3.768 kg
        // over three days (1.256, shown 1.26).
        assertEquals("1.41", view.text(R.id.emissions_layout, R.id.average_text))
        val emissions = view.findViewById<View>(R.id.emissions_layout)
        // The larger figure is drawn at full scale and the smaller one is shrunk below 1.
        assertEquals(1f, emissions.findViewById<View>(R.id.average_view).scaleX)
        assertTrue(emissions.findViewById<View>(R.id.me_image).scaleX < 1f)
        // Average speed in km/h, the user's against the community's.
        assertEquals("19", view.text(R.id.travel_speed_layout, R.id.me_text))
        assertEquals("32", view.text(R.id.travel_speed_layout, R.id.average_text))
    }

    @Test
    fun eBicycleKilometresCountAsMuscleKilometres() {
        // The default support is stopped first. The rebuilt one, on edited data, is the one
        // tearDown stops.
        support.stop()
        // Anna's bicycle trip made on an e-bicycle.
        support = HomeTabTestSupport { data ->
            val modes = data.getAsJsonArray("modes")
            // The new mode copies mode [1] and changes only its id, so it keeps every other field.
            modes.add(modes[1].deepCopy().asJsonObject.apply { addProperty("id", "Mode::Ebicycle") })
            data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("storylines").entrySet().first()
                .value.asJsonArray[1].asJsonObject.addProperty("mode", "Mode::Ebicycle")
        }
        val view = support.launch(CommunityFragment()).requireView()

        // The user's figures are unchanged with the e-bicycle, so its kilometres still count as
        // muscle kilometres.
        support.waitUntil(view) { view.text(R.id.emissions_layout, R.id.me_text) == "1.26" }
        assertEquals("2.63", view.text(R.id.muscle_kilometers_layout, R.id.me_text))
    }

    @Test
    fun aResponseWithoutTheCommunityEntryLeavesTheFiguresAndEndsLoading() {
        // Every call goes to the real api except statistics. That one keeps only the first entry,
        // dropping the community's.
        val userOnly = object : SolvarenService by support.api {
            override suspend fun getStatistics(key: String, locale: String, range: String) =
                Response.success(StatisticsResponse(support.api.getStatistics(key, locale, range).body()!!.data.take(1)))
        }
        val viewModel = CommunityStatisticsViewModel(StatisticRepository(support.session, userOnly))

        viewModel.fetchStatistics(support.app, "2026-12-01--2026-12-31")

        support.waitUntil { viewModel.loadingLiveData.value == false }
        // With no community entry nothing is published, yet loading still ends rather than
        // hanging.
        assertNull(viewModel.statisticsLiveData.value)
    }

    @Test
    fun aPeriodWithoutDataShowsItsMessage() {
        val view = support.launch(CommunityFragment()).requireView()
        support.waitUntil(view) { view.text(R.id.muscle_kilometers_layout, R.id.me_text) == "2.63" }

        val dates = view.findViewById<RecyclerView>(R.id.date_recycler)
        // The second-to-last date in the picker is a period the sample data has nothing for.
        support.tapDate(dates, dates.adapter!!.itemCount - 2)

        support.waitUntil(view) { view.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.content_container).visibility)
    }
}
