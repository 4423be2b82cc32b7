/*
 * Draws a storyline of stories on a Google map and keeps the camera on the selected story or on
 * all of them. bind requests the map. onMapReady stores it, sets style and click listeners and
 * draws any storyline already set, and onMapLoaded then applies the stored padding and bounds.
 * setStoryline and selectStory clear and redraw everything: tracks become polylines, other stories
 * become markers through MapMarkerLoader. Clicks report the overlay id to the bound listener.
 */
package app.map

import android.content.Context
import app.storymap.createPolyline
import app.storymap.dpToPxSystem
import app.storymap.loadResourceBitmap
import app.storymap.storyColor
import app.tracking2.MapMarkerLoader
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story

class StorylineMapController(
    private val context: Context,
    private val imageManager: MapMarkerLoader,
) :
    OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnPolylineClickListener {
    private val arrowBitmap = loadResourceBitmap(context, R.drawable.ic_heading_arrow)
    private var listener: OverlayClickListener? = null
    private var map: GoogleMap? = null
    private var storyline: StorylineCollection? = null
    private var overlay: Polyline? = null
    private var selectedStory: Story? = null
    private var bounds: LatLngBounds? = null
    /**
     * Set only by onMapLoaded and reset by bind. While it is false, padding and bounds are stored
     * but not applied.
     */
    private var mapReady = false
    private var mapPadding = MapPadding()

    private val markers = mutableListOf<Marker>()

    fun interface OverlayClickListener {
        fun onOverlayClick(id: String)
    }

    /**
     * Returning true consumes the click, so the map skips its default marker behavior, such as
     * showing an info window and centering on the marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean = true.also {
        listener?.onOverlayClick(marker.id)
    }

    override fun onPolylineClick(polyline: Polyline) {
        listener?.onOverlayClick(polyline.id)
    }

    override fun onMapLoaded() {
        mapReady = true
        updateCamera()
    }

    /**
     * Style and click listeners are applied here because the map object only exists after this
     * callback; a storyline set before it is drawn now.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.setOnMapLoadedCallback(this)
        applyMapStyle()
        storyline?.let { drawStorylines(it.stories, it.modes, it.purposes) }
    }

    fun clearMap() {
        map?.clear()
        markers.clear()
        overlay = null
        bounds = null
    }

    /**
     * Resets readiness so the camera waits for this map view's load callback. The padding and
     * listener replace earlier ones.
     */
    fun bind(mapView: MapView, mapPadding: MapPadding, listener: OverlayClickListener) {
        mapReady = false
        this.listener = listener
        this.mapPadding = mapPadding
        mapView.getMapAsync(this)
    }

    fun updatePadding(mapPadding: MapPadding) {
        this.mapPadding = mapPadding
        updateCamera()
    }

    /**
     * Ignored until setStoryline has supplied a collection. Matching on uuid makes isSelected true
     * for this story only.
     */
    fun selectStory(story: Story) {
        val collection = storyline ?: return
        selectedStory = story
        drawStorylines(collection.stories, collection.modes, collection.purposes)
    }

    fun setStoryline(storyline: StorylineCollection) {
        this.storyline = storyline
        selectedStory = null
        drawStorylines(storyline.stories, storyline.modes, storyline.purposes)
    }

    /**
     * Tracks of length 200 or more, in the units of Story.length, get a heading arrow when
     * selected.
     */
    private fun isLong(story: Story): Boolean = story.length >= 200.0f

    private fun isSelected(story: Story): Boolean =
        story.uuid == selectedStory?.uuid

    private fun applyPadding(map: GoogleMap, padding: MapPadding) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * LatLngBounds.Builder.build throws when nothing was included, so fitStories is reached only
     * with stories whose geometry is not null.
     */
    private fun boundsOf(stories: List<Story>) =
        LatLngBounds.Builder().apply {
            for (story in stories) {
                includeStory(this, story)
            }
        }.build()

    /**
     * Adds two opposite corners around the point so the bounds keep a margin. For (46.52, 6.57)
     * with delta 0.001, it includes (46.521, 6.571) and (46.519, 6.569).
     */
    private fun extendBounds(builder: LatLngBounds.Builder, latLng: LatLng, delta: Double) {
        builder.include(
            LatLng(
                latLng.latitude + delta,
                latLng.longitude + delta
            )
        )
        builder.include(
            LatLng(
                latLng.latitude - delta,
                latLng.longitude - delta
            )
        )
    }

    private fun includeStory(builder: LatLngBounds.Builder, story: Story) {
        // Each point of a stay gets a 0.0015 degree margin, and every other story gets 0.001
        // degrees.
        story.geometry?.latLngs()?.forEach { latLng ->
            val delta = if (story.isStay) 0.0015 else 0.001
            extendBounds(builder, latLng, delta)
        }
    }

    private fun applyMapStyle() {
        val style = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_silver)
        map?.setMapStyle(style)
        map?.setOnMarkerClickListener(this)
        map?.setOnPolylineClickListener(this)
    }

    private fun addStoryMarker(story: Story, purposes: List<Purpose>) {
        val map = map ?: return
        val purpose = story.toPurpose(context, purposes)
        val isDirectSelected = isSelected(story)

        imageManager.showStoryMarker(
            map,
            story,
            purpose,
            isDirectSelected,
        )
    }

    private fun addStory(story: Story, modes: List<Mode>, purposes: List<Purpose>) {
        if (story.isTrack) addTrack(story, modes) else addStoryMarker(story, purposes)
    }

    /**
     * If this runs before onMapReady, clearMap and the add calls do nothing because map is null,
     * but fitStories still stores bounds for onMapLoaded to apply. An empty list of stories, modes
     * or purposes leaves the map cleared and the camera unmoved.
     */
    private fun drawStorylines(stories: List<Story>, modes: List<Mode>, purposes: List<Purpose>) {
        clearMap()
        if (stories.isEmpty() || modes.isEmpty() || purposes.isEmpty()) return

        // The camera fits only the selected story when one is set, and otherwise every story. Gaps
        // and stories without geometry are left out both here and when drawing.
        val focusStories = selectedStory?.let { listOf(it) } ?: stories
        focusStories
            .filter { it.geometry != null && !it.isGap }
            .let { storiesToFocus ->
                if (storiesToFocus.isNotEmpty()) {
                    fitStories(storiesToFocus)
                }
            }

        stories.filter { it.geometry != null && !it.isGap }
            .forEach { addStory(it, modes, purposes) }
    }

    /**
     * A selected track is drawn 6 wide, and others 4 wide with the last storyColor flag true. The
     * polyline id is kept in story.mapId, the same id onPolylineClick reports.
     */
    private fun addTrack(story: Story, modes: List<Mode>) {
        val map = map ?: return
        val isDirectSelected = isSelected(story)

        val strokeWidth = if (isDirectSelected) 6 else 4
        val trackColor = storyColor(context, modes, story, !isDirectSelected)
        val takenArrow = if (isDirectSelected && isLong(story)) arrowBitmap else null
        story.mapId = (
            createPolyline(
                context,
                map,
                story,
                strokeWidth,
                trackColor,
                isDirectSelected,
                takenArrow,
            )?.id
        )
    }

    /**
     * Padding goes on before the camera move so that newLatLngBounds fits the stories inside the
     * padded area. The move then animates over 300 ms with an extra 40 dp margin.
     */
    private fun updateCamera() {
        if (!mapReady) return

        map?.let { applyPadding(it, mapPadding) }

        bounds?.let { moveCamera(it) }
    }

    private fun moveCamera(bounds: LatLngBounds) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, EXTRA_PADDING)
        map?.animateCamera(cameraUpdate, 300, null)
    }

    private fun fitStories(stories: List<Story>) {
        bounds = boundsOf(stories)
        updateCamera()
    }

    companion object {
        private val EXTRA_PADDING = dpToPxSystem(40)
    }
}
