/*
 * Builds the date tabs once, all anchored to the clock's time at construction: day, week and month
 * when the device supports background tracking, otherwise only week and month.
 */
package ui.datepicker

import androidx.lifecycle.ViewModel
import app.tracking2.DeviceInfo
import app.time.AppClock
import java.time.ZonedDateTime

class DateRangeViewModel(private val deviceInfo: DeviceInfo, appClock: AppClock) : ViewModel() {

    /**
     * Read once, so the tabs keep this instant for the view model's lifetime.
     */
    private val today: ZonedDateTime = appClock.now()
    val dateTabs: DateSelectionState = createDateTabs()

    private fun createDateTabs(): DateSelectionState {
        val tabs = if (deviceInfo.supportsBackgroundTracking()) {
            listOf(
                    DateTab.Day(today),
                    DateTab.Week(today),
                    DateTab.Month(today))
        } else {
            listOf(
                    DateTab.Week(today),
                    DateTab.Month(today))
        }
        return DateSelectionState(tabs)
    }
}
