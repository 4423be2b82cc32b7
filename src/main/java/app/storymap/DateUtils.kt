/*
 * Parses, measures and formats date-time strings and epoch milliseconds with java.time. Input
 * strings go through parseZonedDateTime, which accepts an empty string, a yyyy-MM-dd date or an
 * ISO offset date-time. Durations between two such strings are split into whole hours and leftover
 * minutes and rendered as text. The formatters are shared immutable instances built from patterns,
 * so month and weekday names follow the default locale. Conversions to and from Date and epoch
 * millis use the system default zone unless a zone is passed.
 */
package app.storymap

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

private val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
private val dateShortFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
private val dateLongFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
private val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val monthYearFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
private val weekdayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE")
private val dayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d")
private val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

private fun Long.toDuration(): Duration = Duration.ofMillis(this)

private fun durationBetween(start: ZonedDateTime, end: ZonedDateTime): Duration =
    Duration.between(start, end)

private fun durationBetweenStrings(start: String, end: String): Duration {
    return durationBetween(start.parseZonedDateTime(), end.parseZonedDateTime())
}

fun ZonedDateTime.formatDate(): String =
    dateShortFormat.format(this)

/**
 * The result is negative when endTime is before startTime, because Duration.between keeps the
 * sign.
 */
fun millisBetween(startTime: String, endTime: String): Long {
    return durationBetweenStrings(startTime, endTime).toMillis()
}

private fun formatMinutes(minutes: Long): String {
    return "$minutes min"
}

private fun formatHoursMinutes(
    hours: Long,
    minutes: Long,
): String =
    if (hours == 0L) {
        formatMinutes(minutes)
    } else {
        formatHoursMinutesLong(minutes, hours)
    }

/**
 * Takes minutes before hours, which is the reverse of formatHoursMinutes, so callers must keep
 * that order.
 */
private fun formatHoursMinutesLong(
    minutes: Long,
    hours: Long,
): String {
    return "$hours h $minutes min"
}

private fun splitDuration(duration: Duration): Pair<Long, Long> {
    val hours = duration.toHours()
    // minusHours removes the whole hours, so the minutes are the remainder below 60. For example,
    // 125 minutes gives (2, 5). Seconds are dropped.
    val minutes = duration.minusHours(hours).toMinutes()
    return Pair(hours, minutes)
}

private fun formatDuration(duration: Duration): String {
    val (hours, minutes) = splitDuration(duration)
    return formatHoursMinutes(hours, minutes)
}

fun Long.formatDurationMillis(): String {
    val duration = this.toDuration()
    return formatDuration(duration)
}

fun formatDurationBetween(startTime: String, endTime: String): String {
    return formatDuration(durationBetweenStrings(startTime, endTime))
}

private fun formatTime(time: ZonedDateTime): String =
    timeFormat.format(time)

/**
 * Despite the name, this outputs only the HH:mm time of the parsed value, in the value's own
 * offset or zone.
 */
fun String.formatDateString(): String {
    return formatTime(this.parseZonedDateTime())
}

/**
 * Empty input yields the current time, so durations measured against it run to now. Any other
 * string of exactly 10 characters is read as yyyy-MM-dd at local midnight in the system zone.
 * Everything else must carry an offset, or parsing throws DateTimeParseException.
 */
fun String.parseZonedDateTime(): ZonedDateTime =
    if (this.isEmpty()) {
        ZonedDateTime.now()
    }
    else if (this.length == 10) {
        LocalDate.parse(this, isoDateFormat).atStartOfDay(ZoneId.systemDefault())
    }
    else {
        ZonedDateTime.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(this))
    }

fun Date.toZonedDateTimeFromDate(): ZonedDateTime {
    val instant = this.toInstant()
    val zoneId = ZoneId.systemDefault()
    return ZonedDateTime.ofInstant(instant, zoneId)
}

fun ZonedDateTime.formatMonthYear(): String =
    monthYearFormat.format(this)

fun LocalDate.formatLocalDate(): String =
    this.atStartOfDay(ZoneId.systemDefault()).format(isoDateFormat)

fun ZonedDateTime.formatDateOnly(): String =
    this.toLocalDate().formatLocalDate()

/**
 * Defaults to the system zone; pass a ZoneId to render the same instant in another zone.
 */
fun Long.formatDateTime(timeZone: ZoneId = ZoneId.systemDefault()): String =
    dateTimeFormat.format(this.toZonedDateTime(timeZone))

fun ZonedDateTime.toMillis(): Long =
    this.toInstant().toEpochMilli()

private fun Long.toZonedDateTime(zoneId: ZoneId): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), zoneId)

/**
 * Expects exactly two-digit hours and minutes, as in "09:05". A shape like "9:05" throws
 * DateTimeParseException.
 */
fun String.getHourOf(): Int {
    return LocalTime.parse(this,
        timeFormat
    ).hour
}

fun String.getMinuteOf(): Int {
    return LocalTime.parse(this,
        timeFormat
    ).minute
}

fun ZonedDateTime.toDate(): Date = Date.from(this.toInstant())

/**
 * Same conversion as the private Long.toZonedDateTime, fixed to the system default zone.
 */
fun fromMillis(timestamp: Long): ZonedDateTime =
    Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
