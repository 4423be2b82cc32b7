package de.solvaren.solvaren.network.models.days

import java.io.Serializable
import java.time.ZonedDateTime

import app.storymap.parseZonedDateTime

data class Day(var date: String, var hasUnconfirmedTracks: Boolean) : Serializable,
  Comparable<Day> {
  /**
   * Parsed again from the date string on each access; nothing is cached.
   */
  val dateTime: ZonedDateTime
    get() = date.parseZonedDateTime()

  /**
   * Epoch milliseconds used for ordering; days with equal instants compare as equal.
   */
  val timestamp: Long
    get() = dateTime.toInstant().toEpochMilli()

  /**
   * @param other The object being compared to.
   * @return 0 if equal, negative number if less than given object, positive number if greater than given object.
   */
  override fun compareTo(other: Day): Int {
    // We want to sort the days in the reverse order: newest to oldest.
    return java.lang.Long.compare(other.timestamp, timestamp)
  }

  companion object {
    private const val serialVersionUID = -6702115993384527526L
  }
}
