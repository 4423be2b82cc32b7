/*
 * Turns a statistics JSON object into Attributes as a custom Gson deserializer. deserialize builds
 * Mode objects from the mode metadata maps, reads the days count, then reads the count, length and
 * duration maps, each keyed by mode. Lengths arrive in meters and are converted to kilometers in
 * place. Speed is never read; it is derived per mode from length and duration, plus a global speed
 * weighted by the time spent on each mode. Nested maps are parsed by writing each element back to
 * JSON text and handing it to a private Gson instance.
 */
package de.solvaren.solvaren.network.models.statistics

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import de.solvaren.solvaren.network.models.commons.Color
import de.solvaren.solvaren.network.models.commons.Mode

import app.storymap.ModeLookup

import java.lang.reflect.Type

class AttributesDeserializer : JsonDeserializer<Attributes> {
  private val gson = Gson()

  /**
   * Extracts the modes list from the response.
   * Meta maps contain the names, the colors and the icons; the CO2 emissions come from a value map.
   */
  private fun buildModes(jsonObject: JsonObject): List<Mode> {
    // Each metadata element is parsed as a map from mode key to a string value.
    val allNames = getMetaMap(jsonObject, NAME)
    val allColors = getMetaMap(jsonObject, COLOR)
    val allDarkerColors = getMetaMap(jsonObject, DARKER_COLOR)
    val allIcons = getMetaMap(jsonObject, ICON_WHITE_3X_PNG)
    val allCo2 = getValueMap(jsonObject, CARBON_EMISSION_PER_KILOMETER)

    // Modes come only from the keys of the name map; a key missing from the other maps gets
    // Color(0), an empty icon or zero CO2.
    return allNames.keys.map {
      val name = allNames[it] ?: ""
      val color = allColors[it]?.let { ModeLookup.parseColor(it) } ?: Color(0)
      val darkerColor = allDarkerColors[it]?.let { ModeLookup.parseColor(it) } ?: Color(0)
      val icon = allIcons[it] ?: ""
      val co2 = allCo2[it] ?: 0.0f

      Mode(it, name, color, darkerColor, icon, co2, false)
    }
  }

  /**
   * Reads the mode key => value map stored under the given element.
   * Lengths are converted to kilometers.
   */
  private fun buildStatisticAttribute(jsonObject: JsonObject,
                                      attributeType: AttributeType,
                                      elementName: String): StatisticAttribute {
    val values = getValueMap(jsonObject, elementName)
    // Converts meters to kilometers in place before the map goes into the attribute, so 2500
    // becomes 2.5.
    if (attributeType == AttributeType.LENGTH) {
      values.toKm()
    }
    return StatisticAttribute(attributeType, values)
  }

  /**
   * Speed is computed from length and duration, for each mode.
   * In order to compute the global speed we take into account the time
   * used on each mode.
   */
  private fun computeSpeed(lengths: StatisticAttribute,
                           durations: StatisticAttribute): StatisticAttribute {
    val speeds = HashMap<String, Float>()
    var globalSpeedKmh = 0f
    lengths.values.forEach {
      val modeKey = it.key
      val lengthKm = it.value
      // Durations are in minutes: 30 becomes 0.5 hours, so 10 km gives 20 km/h; getValue throws if
      // a mode in lengths has no duration entry.
      val durationHours = durations.values.getValue(modeKey).toFloat() / MINUTES
      val speedKmh = if (durationHours > 0) lengthKm / durationHours else 0f
      speeds[modeKey] = speedKmh
      // Weights each mode's speed by its share of durations.sum: 20 km/h over 30 minutes and 10
      // km/h over 90, with a sum of 120, gives 5 + 7.5 = 12.5.
      if (durations.sum > 0f) {
        val modeDuration = durations.values.getValue(modeKey).toFloat()
        globalSpeedKmh += speedKmh * modeDuration / durations.sum
      }
    }
    return StatisticAttribute(AttributeType.SPEED, speeds, globalSpeedKmh)
  }

  private fun getMetaMap(jsonObject: JsonObject,
                         elementName: String): Map<String, String> {
    val typeStringMap = object : TypeToken<Map<String, String?>?>() {}.type
    // The element is written back to JSON text and parsed again by Gson as a map.
    val payload = jsonObject[elementName].toString()
    return gson.fromJson<Map<String, String>>(payload, typeStringMap)
  }

  private fun getValueMap(jsonObject: JsonObject,
                          elementName: String): MutableMap<String, Float> {
    val typeStringMap = object : TypeToken<Map<String?, Float?>?>() {}.type
    val payload = jsonObject[elementName].toString()
    return gson.fromJson<MutableMap<String, Float>>(payload, typeStringMap)
  }

  /**
   * Converts the map values from meters to kilometers.
   */
  private fun MutableMap<String, Float>.toKm() {
    entries.forEach {
      this[it.key] = it.value.div(1000f)
    }
  }

  override fun deserialize(json: JsonElement,
                           typeOfT: Type?,
                           context: JsonDeserializationContext?): Attributes {
    val jsonObject = json.asJsonObject
    val modes = buildModes(jsonObject)
    // The response must contain a numeric days element.
    val days = jsonObject[DAYS].asInt
    val count = buildStatisticAttribute(jsonObject, AttributeType.COUNT, COUNT)
    val length = buildStatisticAttribute(jsonObject, AttributeType.LENGTH, LENGTH)
    val duration = buildStatisticAttribute(jsonObject, AttributeType.DURATION, DURATION)
    // Runs after the LENGTH step, since speeds need lengths already in kilometers.
    val speed = computeSpeed(length, duration)

    return Attributes(modes, days, count, length, duration, speed)
  }

  companion object {
    // Objects names.
    private const val DAYS = "days"
    private const val COUNT = "count"
    private const val LENGTH = "length"
    private const val DURATION = "duration"

    // Types names.
    private const val NAME = "name"
    private const val COLOR = "color"
    private const val DARKER_COLOR = "darker_color"
    private const val ICON_WHITE_3X_PNG = "icon_white_3x_png"
    private const val CARBON_EMISSION_PER_KILOMETER = "carbon_emission_per_kilometer"

    /**
     * Minutes per hour, used to turn duration minutes into hours.
     */
    private const val MINUTES = 60f
  }
}
