package de.solvaren.solvaren.network.models

import app.storymap.get
import com.google.android.gms.maps.model.LatLng
import de.solvaren.solvaren.network.models.commons.Color
import de.solvaren.solvaren.network.models.statistics.Attributes
import de.solvaren.solvaren.network.models.storyline.Geometry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelDeserializersTest {
    /**
     * The app's own Gson, with the deserializers registered for these models.
     */
    private val gson = get()

    @Test
    fun statisticsAttributesBuildModesKilometresAndTimeWeightedSpeed() {
        val attributes = gson.fromJson(
            """{"days": 3,
                "name": {"walk": "Walk", "car": "Car"},
                "color": {"walk": "#00FF00"},
                "darker_color": {"walk": "#008000", "car": "#800000"},
                "icon_white_3x_png": {"walk": "walk.png"},
                "carbon_emission_per_kilometer": {"car": 150.0},
                "count": {"walk": 2, "car": 1},
                "length": {"walk": 5000, "car": 40000},
                "duration": {"walk": 60, "car": 30}}""",
            Attributes::class.java
        )
        assertEquals(3, attributes.days)
        val car = attributes.modes.single { it.id == "car" }
        // Car has no "color" entry, so its color is Color(0).
        assertEquals(Color(0), car.color)
        assertEquals(150f, car.carbonEmissionPerKilometer)
        // Lengths are metres: 5000 + 40000 = 45000 m, summed as 45 km.
        assertEquals(45f, attributes.length.sum)
        // Car covers 40 km in 30 minutes, which is 80 km/h.
        assertEquals(80f, attributes.speed.values.getValue("car"))
        // 5 km/h for 60 of 90 minutes and 80 km/h for 30 of them.
        assertEquals(30f, attributes.speed.average, 0.001f)
    }

    @Test
    fun geometryReadsLinesAsLatLngAndTurnsMalformedIntoNull() {
        val line = gson.fromJson("""{"type": "LineString", "coordinates": [[7.5, 47.1], [7.6, 47.2]]}""", Geometry::class.java)
        assertEquals(Geometry.Type.LINE_STRING, line.geometryType)
        // GeoJSON orders each pair as longitude, latitude, so LatLng takes them swapped.
        assertEquals(listOf(LatLng(47.1, 7.5), LatLng(47.2, 7.6)), line.latLngs())
        val multi = gson.fromJson("""{"type": "MultiLineString", "coordinates": [[[1.0, 2.0]], [[3.0, 4.0]]]}""", Geometry::class.java)
        // last is the final point of the final line.
        assertEquals(LatLng(4.0, 3.0), multi.last)
        // An unsupported type or empty coordinates give null instead of throwing.
        assertNull(gson.fromJson("""{"type": "Point", "coordinates": []}""", Geometry::class.java))
    }

    @Test
    fun colorsParseFromHexStrings() {
        // Six hex digits get a full alpha of 0xFF.
        assertEquals(Color(0xFF336699.toInt()), gson.fromJson("\"#336699\"", Color::class.java))
    }
}
