/*
 * Serializable model of one storyline entry: a stay, track, gap or user gap annotation, with its
 * times, geometry, detected and chosen mode or purpose, and stations. The raw `type` string is
 * turned into a Type by ModeLookup.findType, and every is* property and toLabel branch on that
 * result. toLabel picks the display label by kind: stays go through purpose lookup, gaps become a
 * Gap named by a string resource, and every other kind goes through mode lookup.
 */
package de.solvaren.solvaren.network.models.storyline

import android.content.Context

import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Gap
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose

import app.map.StorylineCollection

import app.storymap.ModeLookup

import java.io.Serializable

data class Story(
                var id: Long,
                var uuid: String,
                var type: String,
                var startedAt: String,
                var finishedAt: String,
                var comment: String? = null,
                var confirmed: Boolean,
                var geometry: Geometry? = null,
                var misdetectedCompletely: Boolean,
                var length: Float = 0.0F,
                var mode: String?,
                var detectedMode: String?,
                var belongsToPrevious: Boolean,
                var straightLine: Boolean,
                var purpose: String?,
                var detectedPurpose: String?,
                var publicTransport: Boolean,
                var startStation: Station?,
                var endStation: Station?,
                var startStationName: String?,
                var endStationName: String?,
                var reason: Int?
): Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization compatibility as long as this value is
         * left unchanged.
         */
        private const val serialVersionUID: Long = 302761982218005547L
    }

    /**
     * mapId sits outside the constructor, so the generated equals, hashCode, toString and copy
     * ignore it.
     */
    var mapId: String? = null

    /**
     * Returns false both for a null comment and for an empty one.
     */
    fun hasComment(): Boolean {
        return comment != null && comment!!.isNotEmpty()
    }

    /**
     * Each of these flags calls toType again, so every read repeats the lookup.
     */
    val isTrack: Boolean
        get() {
            return toType() == Type.TRACK
        }

    val isStay: Boolean
        get() {
            return toType() == Type.STAY
        }

    val isGap: Boolean
        get() {
            return toType() == Type.GAP
        }

    val isUserGapAnnotation: Boolean
        get() {
            return toType() == Type.USERGAPANNOTATION
        }

    /**
     * UNKNOWN falls into the else branch and is resolved as a mode, the same as TRACK and
     * USERGAPANNOTATION.
     */
    fun toLabel(context: Context, storyline: StorylineCollection): Label {
        return when (toType()) {
            Type.TRACK -> toMode(context, storyline.modes)
            Type.STAY -> toPurpose(context, storyline.purposes)
            Type.GAP -> {
                Gap(name = context.getString(R.string.no_public_transport_track))
            }
            Type.USERGAPANNOTATION -> {
                toMode(context, storyline.modes)
            }
            else -> toMode(context, storyline.modes)
        }
    }

    fun toMode(context: Context, modes: List<Mode>): Mode {
        // The !! throws NullPointerException when mode is null, so any non-stay, non-gap label
        // needs a mode.
        return ModeLookup.findMode(mode!!, context, modes)
    }

    fun toPurpose(context: Context, purposes: List<Purpose>): Purpose {
        // The !! throws NullPointerException when purpose is null, so a stay label needs a
        // purpose.
        return ModeLookup.findPurpose(purpose!!, context, purposes)
    }

    fun toType(): Type {
        return ModeLookup.findType(type)
    }
}
