/*
 * Closed set of date tabs. Each one pairs a DateType, built from a period count and today, with an
 * index into the statistics_date_tabs string array for its title.
 */
package ui.datepicker

import android.content.res.Resources
import de.solvaren.epflpanel.R
import java.time.ZonedDateTime

sealed class DateTab private constructor(
        val dateType: DateType,
        private val titleIndex: Int) {

    fun getTitle(resources: Resources): String =
            resources
                    .getStringArray(R.array.statistics_date_tabs)[titleIndex]

    /**
     * Equality of each data subclass rests on its today value.
     */
    data class Day(
            private val today: ZonedDateTime) : DateTab(
            DateType(periodsOf(31), 0, today),
            0)

    data class Week(private val today: ZonedDateTime) : DateTab(
            DateType(periodsOf(4), 1, today),
            1)

    data class Month(private val today: ZonedDateTime) : DateTab(
            DateType(periodsOf(12), 2, today),
            2)
}
