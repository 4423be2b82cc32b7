/*
 * Lets Gson turn a GeoJSON-style geometry object into a Geometry, flattening nested coordinate
 * arrays into one list. deserialize reads type and coordinates, and the nesting depth of the first
 * element picks the path: a bare pair, one line of pairs, or several lines. Any parse failure is
 * logged and gives null.
 */
package de.solvaren.solvaren.network.models.storyline

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import timber.log.Timber

private const val EXCEPTION = "Exception when serializing Geometry"

class GeometryDeserializer : JsonDeserializer<Geometry> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Geometry? {

        // Missing keys, wrong JSON kinds and an empty coordinates array all throw inside this
        // block and end as a null result.
        return try {
            val jsonObject: JsonObject = json.asJsonObject
            val type = jsonObject["type"].asString
            val array = jsonObject["coordinates"].asJsonArray

            Geometry(type, array.parseCoordinates())
        } catch (e: Exception) {
            Timber.d(e, EXCEPTION)
            null
        }
    }

    /** A single coordinate pair is [lon, lat]; nested arrays hold lines of such pairs. */
    private fun JsonArray.parseCoordinates(): List<Coordinate> {
        val first = this.first()
        return when {
            // For example, [1.0, 2.0] is one point and gives one Coordinate, while [[1.0, 2.0]] is
            // read as a line.
            first.isJsonArray -> iterateLines(this)
            else -> listOf(toCoordinate(this))
        }
    }

    private fun iterateLines(array: JsonArray): List<Coordinate> {
        return when {
            hasSubArrays(array) -> iterateMultiLine(array)
            else -> iterateSingleLine(array)
        }
    }

    private fun iterateSingleLine(array: JsonArray): List<Coordinate> {
        return array.map { element ->
            val subArray = element.asJsonArray
            toCoordinate(subArray)
        }
    }

    /**
     * Lines are appended in order, so the breaks between the lines of a MultiLineString are lost.
     */
    private fun iterateMultiLine(array: JsonArray): List<Coordinate> {
        val coordinates = ArrayList<Coordinate>()
        array.forEach { element ->
            val subArray = element.asJsonArray
            coordinates.addAll(iterateSingleLine(subArray))
        }
        return coordinates
    }

    private fun hasSubArrays(array: JsonArray) = array
        .first().asJsonArray
        .first()
        .isJsonArray

    /**
     * Index 1 is latitude and index 0 is longitude, so [13.4, 52.5] becomes lat 52.5 and lon 13.4.
     */
    private fun toCoordinate(array: JsonArray) = Coordinate(
        array[1].asDouble,
        array[0].asDouble,
    )

}
