/*
 * Wraps a parsed geometry as a type string plus one flat coordinate list, exposed as a type enum
 * and map LatLng values.
 */
package de.solvaren.solvaren.network.models.storyline

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class Geometry(
    val type: String,
    val coordinates: List<Coordinate>,
) : Serializable {

    enum class Type {
        LINE_STRING, MULTI_LINE_STRING, POINT
    }

    /**
     * Matching ignores case, and any other string, unknown ones included, maps to POINT.
     */
    val geometryType: Type
        get() = when {
            type.equals(TYPE_LINE_STRING, true) -> Type.LINE_STRING
            type.equals(TYPE_MULTI_LINE_STRING, true) -> Type.MULTI_LINE_STRING
            else -> Type.POINT
        }

    fun latLngs() = coordinates.map { it.latLng() }

    /**
     * Throws NoSuchElementException when coordinates is empty, and so does last.
     */
    val first: LatLng
        get() = coordinates.first().latLng()

    val last: LatLng
        get() = coordinates.last().latLng()

    companion object {
        private const val serialVersionUID = -4516010919757255415L
    }

}

const val TYPE_LINE_STRING = "LineString"
const val TYPE_MULTI_LINE_STRING = "MultiLineString"
const val TYPE_POINT = "Point"
