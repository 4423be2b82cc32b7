/*
 * Transport-mode label read from JSON, adding carbon emission per kilometer and a public-transport
 * flag to the Label fields.
 */
package de.solvaren.solvaren.network.models.commons

import com.google.gson.annotations.SerializedName

data class Mode(
    override val id: String,
    override val name: String,
    override val color: Color,
    override val darkerColor: Color,
    @SerializedName("icon_white_3x")
    override val iconPath: String,
    val carbonEmissionPerKilometer: Float,
    val publicTransport: Boolean
) : Label
