/*
 * Tracks which date tab is selected, starting at the last one, and answers title, label and count
 * queries from that tab's DateType.
 */
package ui.datepicker

class DateSelectionState(
        val dateTabs: List<DateTab>) {

    var selectedIndex: Int = dateTabs.lastIndex
        private set

    fun select(position: Int) {
        // Rejects positions outside 0 until size (for example 3 when there are three tabs) and
        // leaves the selection unchanged.
        if (position >= dateTabs.size || position < 0) {
            throw IndexOutOfBoundsException("Invalid tab position.")
        }

        selectedIndex = position
    }

    fun getTabTitle(position: Int): String =
            getSelectedTab().dateType.dates[position]

    fun getTabTitles(): Array<String> = getSelectedTab().dateType.labels

    fun getSelectedTab(): DateTab = dateTabs[selectedIndex]

    fun getLastIndex(): Int =
            getSelectedTab().dateType.count - 1

    private companion object
}
