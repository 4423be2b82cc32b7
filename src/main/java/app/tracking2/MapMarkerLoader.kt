package app.tracking2

import android.app.Application
import android.content.Context
import android.widget.ImageView
import app.util.AppClock
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import map.story.StoryIconTarget

/**
 * Loads the map markers of stories and the icons of labels.
 */
class MapMarkerLoader(private val application: Application, private val appClock: AppClock) {

    fun showStoryMarker(map: e8.c, story: Story, purpose: Purpose, selected: Boolean) {
        // Icons are keyed by day; the previous day's icon serves as thumbnail.
        kb.a.a(application)
            .n()
            .z0(getMarkerUrl(purpose, application))
            .C0(
                kb.a.a(application)
                    .n()
                    .z0(getMarkerUrl(purpose, application)).d0(yesterdayDay()).Q(true)
            )
            .X(R.drawable.ic_unknown_marker)
            .j(R.drawable.ic_unknown_marker)
            .l(R.drawable.ic_unknown_marker)
            .g(r5.a.a)
            .d0(currentDay())
            .t0(StoryIconTarget(map, story, selected))
    }

    fun loadLabelIcon(label: Label, view: ImageView) {
        // Icons are keyed by day; the previous day's icon serves as thumbnail.
        kb.a.a(application)
            .E(getLabelIconUrl(label, application))
            .C0(
                kb.a.a(application)
                    .E(getLabelIconUrl(label, application)).d0(yesterdayDay()).Q(true)
            )
            .X(R.drawable.ic_unknown_label)
            .j(R.drawable.ic_unknown_label)
            .g(r5.a.a)
            .d0(currentDay())
            .w0(view)
    }

    private fun getDaysSinceEpoch(): Long {
        // Whole UTC days since the epoch: 86,400,000 ms per day, e.g. 1,700,000,000,000 ms gives
        // day 19675.
        return appClock.currentTimeMillis() / (1000 * 60 * 60 * 24)
    }

    /**
     * Using the day as signature makes cached icons expire once per day.
     */
    private fun currentDay(): j6.b {
        return j6.b(getDaysSinceEpoch())
    }

    /**
     * The previous day's key finds yesterday's cached icon to show while today's loads.
     */
    private fun yesterdayDay(): j6.b {
        return j6.b(getDaysSinceEpoch() - 1)
    }

    private fun getUriPrefix(context: Context): String = getUriScheme(context) + getUriHost(context)
    private fun getLabelIconUrl(label: Label, context: Context): String =
        getUriPrefix(context) + label.iconPath

    private fun getMarkerUrl(purpose: Purpose, context: Context): String =
        getUriPrefix(context) + purpose.markerPath

    private fun getUriHost(context: Context): String = context.getString(R.string.uri_host)
    private fun getUriScheme(context: Context): String = context.getString(R.string.uri_scheme)
}
