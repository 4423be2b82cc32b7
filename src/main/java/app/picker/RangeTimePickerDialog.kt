/*
 * Extends the platform time picker dialog so that times outside an optional minimum and maximum
 * are refused. DateUtils splits the initial time and each bound into an hour and a minute. The
 * init block reaches the superclass's private picker by reflection and makes this dialog its
 * change listener. onTimeChanged then snaps any out-of-range choice back to the last accepted
 * time. Bounds may be set after construction, and each later change is checked against them.
 */
package app.picker

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import app.storymap.DateUtils

/**
 * A time picker in which a maximum and/or minimum time can be set.
 */
class RangeTimePickerDialog(context: Context?, callBack: TimePickerDialog.OnTimeSetListener?,
                            currentTime: String, is24HourView: Boolean, theme: Int = AlertDialog.THEME_HOLO_LIGHT) : TimePickerDialog(context, theme,
        callBack, DateUtils.getHourOf(currentTime), DateUtils.getMinuteOf(currentTime), is24HourView) {

    /**
     * The defaults -1 and 100 lie outside any real hour or minute, so with no bounds set every
     * time passes both checks.
     */
    private var minHour: Int = -1
    private var minMinute: Int = -1
    private var maxHour: Int = 100
    private var maxMinute: Int = 100
    /**
     * Last accepted time, which is restored whenever a change falls outside the range.
     */
    private var currentHour: Int = DateUtils.getHourOf(currentTime)
    private var currentMinute: Int = DateUtils.getMinuteOf(currentTime)

    init {
        try {
            // The inner picker is a private superclass field named mTimePicker, reached here by
            // reflection; if the lookup fails, the catches below leave the range unchecked.
            val superclass = RangeTimePickerDialog::class.java.superclass
            val fieldTimePicker = superclass.getDeclaredField("mTimePicker")
            fieldTimePicker.isAccessible = true

            val mTimePicker = fieldTimePicker.get(this) as TimePicker
            // Registering this dialog sends each change through onTimeChanged below.
            mTimePicker.setOnTimeChangedListener(this)
        } catch (e: NoSuchFieldException) {
            // Without access to the inner picker the range is simply not enforced
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }

    }

    /**
     * Only the stored bound changes; the time already shown is checked at the next change.
     */
    fun setMaxTime(maxTime: String) {
        this.maxHour = DateUtils.getHourOf(maxTime)
        this.maxMinute = DateUtils.getMinuteOf(maxTime)
    }

    fun setMinTime(minTime: String) {
        this.minHour = DateUtils.getHourOf(minTime)
        this.minMinute = DateUtils.getMinuteOf(minTime)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        var validTime = true

        // For example, with a minimum of 08:30, 08:15 fails (same hour, and 15 < 30) while 09:00
        // passes; the maximum check mirrors this.
        if (hourOfDay < minHour || hourOfDay == minHour && minute < minMinute) {
            validTime = false
        } else if (hourOfDay > maxHour || hourOfDay == maxHour && minute > maxMinute) {
            validTime = false
        }

        if (validTime) {
            currentHour = hourOfDay
            currentMinute = minute
        } else {
            // Moves the picker back to the last accepted time instead of keeping the refused one.
            updateTime(currentHour, currentMinute)
        }
    }

    companion object


}
