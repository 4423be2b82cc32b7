package ui.datepicker

/**
 * A screen that shows data for the range picked in the date range picker.
 */
interface DateRangeListener {
    fun onDateRangeSelected(dateRange: String)
}
