/*
 * Holds one serializable latitude and longitude pair and turns it into a Google Maps LatLng.
 */
package de.solvaren.solvaren.network.models.storyline

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class Coordinate(private val lat: Double, private val lon: Double) : Serializable {

    fun latLng() = LatLng(lat, lon)

    companion object {
        private const val serialVersionUID = 1854108314646739996L
    }

}
