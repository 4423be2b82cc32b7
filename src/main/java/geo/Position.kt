/*
 * Immutable coordinate value; the secondary constructor copies any GeoPoint's coordinates.
 */
package geo

data class Position(override val latitude: Double, override val longitude: Double) : GeoPoint {
    constructor(point: GeoPoint): this(point.latitude, point.longitude)
}
