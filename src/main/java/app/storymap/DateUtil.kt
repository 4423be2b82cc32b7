/*
 * Turns minute counts and day, week or month offsets from a given "today" into text for display or
 * for requests. formatRange picks a formatter and join pattern from the request flag, then sends
 * the range type to a helper that shifts today by the offset and formats the range bounds. Request
 * mode gives two yyyy-MM-dd dates joined by "--". Display mode joins dd.MM dates with "-", or
 * gives a short month name alone.
 */
package app.storymap

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit

private val DAY_MONTH_FORMATTER = DateTimeFormatter.ofPattern("dd.MM")
private val MONTH_FORMATTER = DateTimeFormatter.ofPattern("MMM")
private val ISO_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * Splits a minute count into whole hours and leftover minutes, e.g. 135 gives (2, 15); toHours
 * truncates toward zero, so -75 gives (-1, -15).
 */
private fun Int.toHoursAndMinutes(): Pair<Int, Int> {
    val hours = TimeUnit.MINUTES.toHours(this.toLong()).toInt()
    val minutes = this - TimeUnit.HOURS.toMinutes(hours.toLong()).toInt()
    return Pair(hours, minutes)
}

private fun getFormatAndPattern(request: Boolean): Pair<DateTimeFormatter, String> {
    return if (request) ISO_DATE_FORMATTER to "%s--%s" else DAY_MONTH_FORMATTER to "%s-%s"
}

/**
 * 135 minutes formats as "02:15"; hours above 99 simply widen the first field.
 */
fun formatDuration(elapsedTime: Int): String {
    val (hours, minutes) = elapsedTime.toHoursAndMinutes()
    return "%02d:%02d".format(hours, minutes)
}

// rangeType: 0 day, 1 week, 2 month, 3 the last seven days; anything else is treated as a day
fun formatRange(
    rangeType: Int,
    offset: Int,
    request: Boolean,
    today: ZonedDateTime
): String =
    with(getFormatAndPattern(request)) {
        // For a month in display mode only the month name is produced, so the join pattern goes
        // unused.
        when (rangeType) {
            0 -> formatDay(offset, request, first, second, today)
            1 -> formatWeekSpan(offset, first, second, today)
            2 -> if (request) formatMonthSpan(
                offset,
                first,
                second,
                today
            ) else formatMonthName(offset, today)
            3 -> formatWeekSpanFromToday(first, second, today)
            else -> formatDay(offset, request, first, second, today)
        }
    }

/**
 * In request mode a single day is still sent as a span, with the same date on both sides of "--".
 */
private fun formatDay(
    offset: Int,
    request: Boolean,
    formatter: DateTimeFormatter,
    pattern: String,
    time: ZonedDateTime
): String {
    val formatted = formatter.format(time.plusDays(offset.toLong()))
    return if (request) pattern.format(formatted, formatted) else formatted
}

/**
 * Covers seven days ending with today itself, and ignores the offset.
 */
private fun formatWeekSpanFromToday(
    formatter: DateTimeFormatter,
    pattern: String,
    time: ZonedDateTime
) = pattern.format(formatter.format(time.minusDays(6)), formatter.format(time))

private fun formatMonthName(offset: Int, time: ZonedDateTime): String {
    return MONTH_FORMATTER.format(time.plusMonths(offset.toLong()))
}

private fun formatMonthSpan(
    offset: Int,
    formatter: DateTimeFormatter,
    pattern: String,
    time: ZonedDateTime
): String {
    // plusMonths clamps the day of month, so the 31st plus one month lands on the 30th of a 30-day
    // month; only the month matters afterwards.
    val localDate = time.plusMonths(offset.toLong()).toLocalDate()
    val firstDayOfMonth = localDate.withDayOfMonth(1)
    // lengthOfMonth accounts for leap years, so February ends on the 28th or 29th as the year
    // requires.
    val lastDayOfMonth = localDate.withDayOfMonth(localDate.lengthOfMonth())

    return pattern.format(
        formatter.format(firstDayOfMonth),
        formatter.format(lastDayOfMonth)
    )
}

private fun formatWeekSpan(
    offset: Int,
    formatter: DateTimeFormatter,
    pattern: String,
    time: ZonedDateTime
) = with(time.plusWeeks(offset.toLong())) {
    // The adjusters keep the shifted date when it already falls on Monday or Sunday, so the span
    // is always the Monday-to-Sunday week containing it.
    pattern.format(
        formatter.format(this.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))),
        formatter.format(this.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)))
    )
}

fun isSameDay(time1: ZonedDateTime?, time2: ZonedDateTime?): Boolean {
    // True when both are null, false when only one is; ZonedDateTime equality also compares the
    // zone, so the same day in two zones counts as different.
    return time1?.truncatedTo(ChronoUnit.DAYS) == time2?.truncatedTo(ChronoUnit.DAYS)
}
