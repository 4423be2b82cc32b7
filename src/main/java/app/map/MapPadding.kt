/*
 * Map edge insets in pixels, zero by default, passed to GoogleMap.setPadding.
 */
package app.map

data class MapPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
