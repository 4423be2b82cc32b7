/*
 * Label for a stretch with no track, built from defaults: a grey color pair and the generic
 * "other" purpose icons.
 */
package de.solvaren.solvaren.network.models.commons

import app.storymap.ModeLookup

import com.google.gson.annotations.SerializedName

data class Gap(

    override val id: String = "0",
    override val name: String = "No track",
    override val color: Color = ModeLookup.parseColor("#4F4F4F"),
    override val darkerColor: Color = ModeLookup.parseColor("#3F3F3F"),

    @SerializedName("icon_white_3x")
    override val iconPath: String = "/icons/purposes/other_white_3x.png",

    @SerializedName("icon_marker_png")
    val markerPath: String = "/icons/purposes/other_marker.png"

) : Label
