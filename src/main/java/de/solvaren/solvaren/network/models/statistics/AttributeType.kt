/*
 * Lists the kinds of statistic shown, each tied to a fixed position and to three string resources:
 * its unit, a record subtitle and a total subtitle.
 */
package de.solvaren.solvaren.network.models.statistics

import androidx.annotation.StringRes

import de.solvaren.epflpanel.R

/**
 * Positions run 0 to 4 in declaration order, so they equal ordinal; reordering or inserting
 * entries would break that match.
 */
enum class AttributeType(val position: Int,
                         @param:StringRes val unit: Int,
                         @param:StringRes val recordSubtitle: Int,
                         @param:StringRes val totalSubtitle: Int) {
  COUNT(0, R.string.statistics_unit_trips, R.string.statistics_record_trips,
      R.string.statistics_total_tracks),
  LENGTH(1, R.string.statistics_unit_length, R.string.statistics_record_length,
      R.string.statistics_total_length),
  DURATION(2, R.string.statistics_unit_duration, R.string.statistics_record_duration,
      R.string.statistics_total_duration),
  SPEED(3, R.string.statistics_unit_speed, R.string.statistics_record_speed,
      R.string.statistics_total_speed),
  CO2(4, R.string.statistics_unit_co2, R.string.statistics_record_co2,
      R.string.statistics_total_co2)
}
