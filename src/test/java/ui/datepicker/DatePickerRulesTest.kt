package ui.datepicker

import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The periods the statistics and community tabs offer: the day, week and month tabs and the range
 * each period sends to GET /json_api/statistics/{range}.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerRulesTest {

    // A Thursday.
    private val today = ZonedDateTime.of(2026, 12, 10, 15, 30, 0, 0, ZoneId.of("Europe/Zurich"))

    /**
     * The selection starts on the last tab, so selectedIndex is 2 (Month).
     */
    private val state = DateSelectionState(listOf(DateTab.Day(today), DateTab.Week(today), DateTab.Month(today)))

    @Test
    fun eachTabEndsWithTheCurrentPeriod() {
        val day = DateTab.Day(today).dateType
        // 31 days: today plus the 30 days before it, 10 November to 10 December.
        assertEquals(31, day.count)
        assertEquals("2026-12-10--2026-12-10", day.dates.last())
        assertEquals("2026-11-10--2026-11-10", day.dates.first())

        val week = DateTab.Week(today).dateType
        assertEquals(4, week.count)
        // Monday to Sunday.
        assertEquals("2026-12-07--2026-12-13", week.dates.last())
        // Four Monday-to-Sunday weeks. The last week holds today and runs past it to Sunday 13
        // December.
        assertEquals("2026-11-16--2026-11-22", week.dates.first())

        val month = DateTab.Month(today).dateType
        assertEquals(12, month.count)
        assertEquals("2026-12-01--2026-12-31", month.dates.last())
        // Twelve months, January to December of today's year.
        assertEquals("2026-01-01--2026-01-31", month.dates.first())
        // 2026 is not a leap year, so February ends on the 28th.
        assertEquals("2026-02-01--2026-02-28", month.dates[1])
        assertEquals(month.dates.size, month.labels.size)
    }

    @Test
    fun theSelectionStartsOnTheMonthsAndFollowsTheSelectedTab() {
        assertEquals(2, state.selectedIndex)
        // 12 months give a last index of 11.
        assertEquals(11, state.getLastIndex())
        assertEquals("2026-12-01--2026-12-31", state.getTabTitle(state.getLastIndex()))

        state.select(1)
        // The week tab has 4 periods, so its last index is 3.
        assertEquals(3, state.getLastIndex())
        assertEquals("2026-12-07--2026-12-13", state.getTabTitle(3))
        assertArrayEquals(DateTab.Week(today).dateType.labels, state.getTabTitles())
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun aTabOutsideTheTabsIsRefused() {
        // Only indices 0 to 2 exist.
        state.select(3)
    }
}
