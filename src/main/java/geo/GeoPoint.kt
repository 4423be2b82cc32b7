/*
 * Latitude and longitude in degrees, since the distance code converts them to radians.
 */
package geo

interface GeoPoint {
    val longitude: Double
    val latitude: Double
}
