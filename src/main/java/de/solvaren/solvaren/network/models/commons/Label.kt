/*
 * Common shape of Mode, Purpose and Gap: an id, a display name, two colors and an icon path.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

interface Label : Serializable {
    val id: String
    val name: String
    val color: Color
    val darkerColor: Color
    val iconPath: String
}
