/*
 * Gson deserializer that turns a JSON color string into a Color using Android's color parser.
 */
package de.solvaren.solvaren.network.models.commons

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ColorDeserializer : JsonDeserializer<Color> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Color {
        // parseColor accepts forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException
        // on unrecognized strings.
        return Color(android.graphics.Color.parseColor(json.asString))
    }
}
