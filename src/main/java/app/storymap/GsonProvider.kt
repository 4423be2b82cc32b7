/*
 * Builds one Gson instance when the file's class loads, and get returns that same instance on each
 * call. It writes null fields out and maps camelCase fields to lower_case_with_underscores JSON
 * keys. Attributes, Geometry and Color are parsed by their own registered deserializers.
 */
package app.storymap

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.solvaren.solvaren.network.models.commons.Color
import de.solvaren.solvaren.network.models.commons.ColorDeserializer
import de.solvaren.solvaren.network.models.statistics.Attributes
import de.solvaren.solvaren.network.models.statistics.AttributesDeserializer
import de.solvaren.solvaren.network.models.storyline.Geometry
import de.solvaren.solvaren.network.models.storyline.GeometryDeserializer

private val gson: Gson = GsonBuilder()
    .serializeNulls()
    .registerTypeAdapter(Attributes::class.java, AttributesDeserializer())
    .registerTypeAdapter(Geometry::class.java, GeometryDeserializer())
    .registerTypeAdapter(Color::class.java, ColorDeserializer())
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .create()

fun get() = gson
