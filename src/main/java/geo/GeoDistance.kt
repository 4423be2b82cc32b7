/*
 * Computes the great-circle distance between two geographic points: degrees are converted to
 * radians, combined through the haversine helpers, and the central angle is scaled by the mean
 * Earth radius.
 */
package geo

import utils.GeoMath

class GeoDistance {

    companion object GeoDistanceCompanion {
        private fun centralAngle(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            // Only the longitude difference is passed on, so shifting both points east by the same
            // amount leaves the distance unchanged.
            return GeoMath.centralAngle(GeoMath.haversineDistance(lat1, lat2, lng1 - lng2))
        }

        private fun <T: GeoPoint> angleBetween(from: T, to: T): Double {
            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val toLat = Math.toRadians(to.latitude)
            val toLng = Math.toRadians(to.longitude)
            return centralAngle(fromLat, fromLng, toLat, toLng)
        }

        private fun<T: GeoPoint> distanceMeters(from: T, to: T): Double {
            // mean Earth radius in meters
            return angleBetween(from, to) * 6.371009E6
        }

        /**
         * The result is in meters; an angle of 0.001 gives about 6371 m.
         */
        fun<T: GeoPoint> distance(from: T, to: T): Double {
            return distanceMeters(from, to)
        }
    }
}
