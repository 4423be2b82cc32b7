/*
 * Drives a collapsible calendar in an app bar: it marks days on a CompactCalendarView, keeps the
 * toolbar title and month label in step with the shown date, and rotates an arrow as the bar
 * scrolls. The object listens to calendar day clicks, month scrolls and app bar offset changes.
 * The offset callback is the only place the expanded flag changes and the only place the delegate
 * hears onExpanded or onCollapsed. Toolbar taps, collapseCalendar and expandCalendar only switch
 * scrolling on the ScrollingCalendarBehaviour and start the app bar animation. Titles compare
 * dates against a stored today, which setToday refreshes.
 */
package app.calendar

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.android.material.appbar.AppBarLayout
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.views.ScrollingCalendarBehaviour
import app.time.AppClock
import app.storymap.DateUtil
import app.storymap.DateUtils
import java.time.ZonedDateTime
import java.util.Date

class CalendarState(
    private val delegate: CalendarListener,
    private val resources: Resources,
    private val appClock: AppClock,
    selectedDate: ZonedDateTime,
    private val appBarLayout: AppBarLayout,
    private val toolbarContainer: View,
    private val toolbarTitle: TextView,
    private val monthView: TextView,
    private val calendarArrow: View,
    private val calendarView: CompactCalendarView
) : CompactCalendarView.CompactCalendarViewListener, AppBarLayout.OnOffsetChangedListener  {

    interface CalendarListener {

        fun onExpanded()

        fun onDateSelected(date: ZonedDateTime)

        fun onCollapsed()
    }

    /**
     * Last state reported by onOffsetChanged. It starts false, so the first offset short of full
     * collapse counts as expanding.
     */
    private var expanded: Boolean = false
    private var selectedDate: ZonedDateTime
    private var today: ZonedDateTime

    init {
        this.selectedDate = selectedDate
        // today must be set before updateTitle below, since isToday and isYesterday read it.
        this.today = appClock.zonedNow()
        with(calendarView) {
            shouldDrawIndicatorsBelowSelectedDays(true)
            setUseThreeLetterAbbreviation(true)
            setListener(this@CalendarState)
            shouldSelectFirstDayOfMonthOnScroll(false)
        }
        updateMonthLabel(this.selectedDate)
        updateTitle(this.selectedDate)
        setupClickListener()
    }

    private fun addDayMarkers(days: List<Day>) {
        val otherDaysColor =
            ResourcesCompat.getColor(resources, de.solvaren.epflpanel.R.color.palette_gray_4, null)
        val unconfirmedTracksColor =
            ResourcesCompat.getColor(resources, de.solvaren.epflpanel.R.color.palette_accent, null)

        for (day in days) {
            // Days with unconfirmed tracks get the accent color and all others get gray, with one
            // event per day at its timestamp.
            val color = when {
                day.hasUnconfirmedTracks -> unconfirmedTracksColor
                else -> otherDaysColor
            }
            val event = Event(color, day.timestamp)
            calendarView.addEvent(event, false)
        }
    }

    private fun collapse() {
        behaviour.setScrollingEnabled(false)
    }

    private fun expand() {
        behaviour.setScrollingEnabled(true)
    }

    /**
     * Looked up anew on each access from the app bar's CoordinatorLayout params; collapse and
     * expand use it to turn scrolling off or on.
     */
    private val behaviour: ScrollingCalendarBehaviour
        get() {
            val layoutParams = appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
            return layoutParams.behavior as ScrollingCalendarBehaviour
        }

    private fun updateTitle(time: ZonedDateTime) {
        when {
            isToday(time) -> {
                toolbarTitle.setText(resources.getString(de.solvaren.epflpanel.R.string.today))
            }

            isYesterday(time) -> {
                toolbarTitle.setText(resources.getString(de.solvaren.epflpanel.R.string.yesterday))
            }

            else -> {
                toolbarTitle.setText(DateUtils.formatDate(time))
            }
        }
    }

    private fun showDate(time: ZonedDateTime) {
        calendarView.setCurrentDate(DateUtils.toDate(time))
        updateTitle(time)
        updateMonthLabel(time)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val verticalOffset: Float = Math.abs(verticalOffset).toFloat()
        // The arrow turns with scroll progress: with a totalScrollRange of 300, an offset of -150
        // gives 150/300*180 = 90 degrees, and -300 gives 180.
        rotateArrow(verticalOffset / appBarLayout.totalScrollRange.toFloat() * 180.0f)
        // The bar counts as collapsed only when the offset reaches the full range exactly; any
        // smaller offset counts as expanded.
        val isCollapsed = verticalOffset - appBarLayout.totalScrollRange.toFloat() == 0.0f
        // Callbacks fire only when the state changes, not on every offset update.
        if (expanded && isCollapsed) {
            collapse()
            expanded = false
            delegate.onCollapsed()
        } else if (!expanded && !isCollapsed) {
            expand()
            expanded = true
            delegate.onExpanded()
        }
    }

    override fun onDayClick(date: Date) {
        // The delegate hears the new date before the title and month label change. selectedDate
        // keeps the value last set through setSelectedDate, which is what update() shows.
        val newSelection = DateUtils.toZonedDateTimeFromDate(date)
        delegate.onDateSelected(newSelection)
        showDate(newSelection)
    }

    fun collapseCalendar() {
        // Does nothing when already collapsed. The expanded flag itself is cleared later, in
        // onOffsetChanged, once the bar reports full collapse.
        if (!expanded) {
            return
        }
        collapse()
        appBarLayout.setExpanded(false, true)
    }

    fun setDays(days: List<Day>) {
        // An empty list keeps the current markers instead of clearing them.
        if (days.isEmpty()) {
            return
        }
        calendarView.removeAllEvents()
        addDayMarkers(days)
        // Redraws once after all markers are in.
        calendarView.invalidate()
    }

    /**
     * Shows the selected date again: its month page, the title and the month label.
     */
    fun update() {
        showDate(selectedDate)
    }

    fun setSelectedDate(date: ZonedDateTime) {
        selectedDate = date
        showDate(date)
    }

    fun expandCalendar() {
        if (expanded) {
            return
        }
        expand()
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Only the title depends on today, so only it is refreshed.
     */
    fun setToday(today: ZonedDateTime) {
        this.today = today
        updateTitle(selectedDate)
    }

    /**
     * Compares against the stored today, not the clock, so "today" and "yesterday" labels stay
     * fixed until setToday is called.
     */
    private fun isToday(time: ZonedDateTime) = DateUtil.isSameDay(time, today)

    private fun isYesterday(time: ZonedDateTime) =
        DateUtil.isSameDay(time, today.minusDays(1))

    private fun updateMonthLabel(time: ZonedDateTime) {
        monthView.setText(DateUtils.formatMonthYear(time))
    }

    private fun setupClickListener() {
        toolbarContainer.setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        if (expanded) {
            collapseCalendar()
        } else {
            expandCalendar()
        }
    }

    private fun rotateArrow(rotation: Float) {
        calendarArrow.setRotation(rotation)
    }

    /**
     * Paging months only changes the label; the title and the selected day stay as they are.
     */
    override fun onMonthScroll(firstDayOfNewMonth: Date) {
        updateMonthLabel(DateUtils.toZonedDateTimeFromDate(firstDayOfNewMonth))
    }

}
