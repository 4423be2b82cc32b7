/*
 * Loads story marker icons onto a Google Map and label icons into image views through Glide,
 * building each URL from the scheme and host string resources followed by the model's path. Every
 * request stores its cache entry under a key for the current day since the epoch, so an image is
 * reused on the day it was cached and fetched again once the day number changes. While that fetch
 * runs, the entry cached under the previous day's key is shown as a thumbnail. That thumbnail is
 * read only from the cache and never from the network.
 */
package app.tracking2

import android.app.Application
import android.content.Context
import android.widget.ImageView
import app.time.AppClock
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.GoogleMap
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import map.story.StoryIconTarget

/**
 * Loads the map markers of stories and the icons of labels.
 */
class MapMarkerLoader(private val application: Application, private val appClock: AppClock) {

    /**
     * Draws the purpose's marker for the story through StoryIconTarget. The unknown-marker
     * drawable stands in while loading, when loading fails, and when the model is null.
     */
    fun showStoryMarker(map: GoogleMap, story: Story, purpose: Purpose, selected: Boolean) {
        // Icons are keyed by day; the previous day's icon serves as thumbnail.
        Glide.with(application)
            .asDrawable()
            .load(getMarkerUrl(purpose, application))
            .thumbnail(
                Glide.with(application)
                    .asDrawable()
                    .load(getMarkerUrl(purpose, application)).signature(yesterdayDay()).onlyRetrieveFromCache(true)
            )
            .placeholder(R.drawable.ic_unknown_marker)
            .error(R.drawable.ic_unknown_marker)
            .fallback(R.drawable.ic_unknown_marker)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(currentDay())
            .into(StoryIconTarget(map, story, selected))
    }

    /**
     * Loads the label's icon directly into the view. The unknown-label drawable covers the loading
     * and failure states.
     */
    fun loadLabelIcon(label: Label, view: ImageView) {
        // Icons are keyed by day; the previous day's icon serves as thumbnail.
        Glide.with(application)
            .load(getLabelIconUrl(label, application))
            .thumbnail(
                Glide.with(application)
                    .load(getLabelIconUrl(label, application)).signature(yesterdayDay()).onlyRetrieveFromCache(true)
            )
            .placeholder(R.drawable.ic_unknown_label)
            .error(R.drawable.ic_unknown_label)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(currentDay())
            .into(view)
    }

    private fun getDaysSinceEpoch(): Long {
        // Integer division by 86,400,000 ms truncates to whole days, e.g. 190,000,000 ms gives 2,
        // so the key changes only when the clock crosses a day boundary.
        return appClock.currentTimeMillis() / (1000 * 60 * 60 * 24)
    }

    private fun currentDay(): ObjectKey {
        return ObjectKey(getDaysSinceEpoch())
    }

    /**
     * One less than the current day, which matches the key the previous day's requests were stored
     * under.
     */
    private fun yesterdayDay(): ObjectKey {
        return ObjectKey(getDaysSinceEpoch() - 1)
    }

    /**
     * Scheme, host and path are joined with no separator, so each resource string and path must
     * carry its own delimiters.
     */
    private fun getUriPrefix(context: Context): String = getUriScheme(context) + getUriHost(context)
    private fun getLabelIconUrl(label: Label, context: Context): String =
        getUriPrefix(context) + label.iconPath

    private fun getMarkerUrl(purpose: Purpose, context: Context): String =
        getUriPrefix(context) + purpose.markerPath

    private fun getUriHost(context: Context): String = context.getString(R.string.uri_host)
    private fun getUriScheme(context: Context): String = context.getString(R.string.uri_scheme)
}
