/*
 * Trip-purpose label read from JSON; besides the Label fields it carries a marker icon path under
 * icon_marker_png.
 */
package de.solvaren.solvaren.network.models.commons

import com.google.gson.annotations.SerializedName

data class Purpose(
    override val id: String,
    override val name: String,
    override val color: Color,
    override val darkerColor: Color,

    @SerializedName("icon_white_3x")
    override val iconPath: String,

    @SerializedName("icon_marker_png")
    val markerPath: String

) : Label
