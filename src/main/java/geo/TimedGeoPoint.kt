/*
 * A geographic point that also carries a Long timestamp.
 */
package geo

interface TimedGeoPoint : GeoPoint {
    val timestamp: Long
}
