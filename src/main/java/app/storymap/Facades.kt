package app.storymap

import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import de.solvaren.solvaren.network.models.storyline.Story
import java.time.ZonedDateTime
import java.util.Date

/*
 * The helpers of this package in the form their callers use: DateUtils.formatDate(time) and so
 * on, forwarding to the top-level functions of the files of the same names.
 */

object DateUtils {
    fun formatDate(time: ZonedDateTime): String = time.formatDate()
    fun formatDateString(date: String): String = date.formatDateString()
    /**
     * Qualified because the member has the same name as the top-level function. Unqualified, the
     * call would resolve to this member and recurse.
     */
    fun formatDurationBetween(startTime: String, endTime: String): String = app.storymap.formatDurationBetween(startTime, endTime)
    fun formatDurationMillis(millis: Long): String = millis.formatDurationMillis()
    fun formatMonthYear(time: ZonedDateTime): String = time.formatMonthYear()
    fun getHourOf(date: String): Int = date.getHourOf()
    fun getMinuteOf(date: String): Int = date.getMinuteOf()
    fun parseZonedDateTime(date: String): ZonedDateTime = date.parseZonedDateTime()
    fun toDate(time: ZonedDateTime): Date = time.toDate()
    fun toZonedDateTimeFromDate(date: Date): ZonedDateTime = date.toZonedDateTimeFromDate()
}

object DateUtil {
    /**
     * Qualified for the same reason: the member name shadows the top-level function.
     */
    fun formatDuration(elapsedTime: Int): String = app.storymap.formatDuration(elapsedTime)
    fun isSameDay(time1: ZonedDateTime?, time2: ZonedDateTime?): Boolean = app.storymap.isSameDay(time1, time2)
}

object StoryMapOverlays {
    fun createMarker(map: GoogleMap?, story: Story, drawable: Drawable, isSelected: Boolean): Marker? =
        app.storymap.createMarker(map, story, drawable, isSelected)
}

object GsonProvider {
    /**
     * The package-level get() runs once, when GsonProvider is first used. Every later read shares
     * that one instance.
     */
    val GSON: Gson = get()
}

object ObjectUtils {
    /**
     * Qualified for the same reason as formatDuration above.
     */
    fun <T : Any> isNull(obj: T?): Boolean = app.storymap.isNull(obj)
}
