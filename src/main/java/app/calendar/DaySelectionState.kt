/*
 * Tracks a cursor into a list of days for stepping back and forth. -1 means no selection, and next
 * or previous moves are ignored without a selection or at either end.
 */
package app.calendar

import de.solvaren.solvaren.network.models.days.Day
import java.time.ZonedDateTime

class DaySelectionState {

    private var days = listOf<Day>()
    private var selectedIndex = -1

    /**
     * Matches by exact ZonedDateTime equality, zone included; no match clears the selection to -1.
     */
    fun selectDayByDate(date: ZonedDateTime) {
        for ((index, day) in days.withIndex()) {
            if (day.dateTime == date) {
                selectedIndex = index
                return
            }
        }
        selectedIndex = -1
    }

    private fun hasValidSelection() = days.indices.contains(selectedIndex)

    private fun lastIndex() = days.lastIndex

    private fun hasSelection() = selectedIndex != -1

    fun selectPrevious() {
        if (selectedIndex > 0 && hasSelection()) {
            selectedIndex--
        }
    }

    fun getSelectedDay(): Day? {
        return if (hasValidSelection()) {
            days[selectedIndex]
        } else {
            null
        }
    }

    fun hasNext(): Boolean {
        return hasSelection() && selectedIndex < days.lastIndex
    }

    fun hasPrevious(): Boolean {
        return hasSelection() && selectedIndex >= 1
    }

    fun selectNext() {
        if (selectedIndex < lastIndex() && hasSelection()) {
            selectedIndex++
        }
    }

    /**
     * selectedIndex is not reset here, so getSelectedDay checks it against the new list's range.
     */
    fun setDays(days: List<Day>) {
        this.days = days
    }
}
