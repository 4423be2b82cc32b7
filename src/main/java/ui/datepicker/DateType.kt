package ui.datepicker

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * The offsets of the [count] periods up to the current one: the oldest first, 0 (the current
 * period) last.
 */
fun periodsOf(count: Int): List<Int> = (count - 1 downTo 0).toList()

/**
 * The periods of one tab of the date picker: days ([typeIndex] 0), weeks (1, Monday to Sunday) or
 * months (2), each ending at [today]'s period.
 *
 * [labels] are shown in the date list, [dates] are the same periods as the range the statistics
 * endpoints take, "yyyy-MM-dd--yyyy-MM-dd".
 */
class DateType(private val periods: List<Int>, val typeIndex: Int, private val today: ZonedDateTime) {

    val count: Int get() = periods.size

    // labels and dates are computed once, so a DateType kept past midnight keeps the old today.
    val labels: Array<String> = periods.map { label(start(it), end(it)) }.toTypedArray()

    // e.g. week tab, offset 0: this week's Monday, "--", then the Sunday after it.
    val dates: Array<String> = periods.map { start(it).format(RANGE) + "--" + end(it).format(RANGE) }.toTypedArray()

    // Any typeIndex other than 0 or 1 is treated as months.
    private fun start(offset: Int): ZonedDateTime = when (typeIndex) {
        0 -> today.minusDays(offset.toLong())
        // Weeks start on the Monday on or before today; offset 1 is the week before that.
        1 -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(offset.toLong())
        else -> today.withDayOfMonth(1).minusMonths(offset.toLong())
    }

    // A month ends one day before the next month's first day, so lengths of 28 to 31 days come out
    // right.
    private fun end(offset: Int): ZonedDateTime = when (typeIndex) {
        0 -> start(offset)
        1 -> start(offset).plusDays(6)
        else -> start(offset).plusMonths(1).minusDays(1)
    }

    private fun label(start: ZonedDateTime, end: ZonedDateTime): String = when (typeIndex) {
        0 -> start.format(DAY)
        1 -> start.format(DAY) + " - " + end.format(DAY)
        else -> start.format(MONTH)
    }

    private companion object {
        val RANGE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.")
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
    }
}
