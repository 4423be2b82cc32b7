package map.story

import android.graphics.drawable.Drawable
import app.storymap.StoryMapOverlays
import de.solvaren.solvaren.network.models.storyline.Story
import h6.c_2
import i6.b_2
import java.lang.ref.WeakReference

class StoryIconTarget(map: e8.c_2, private val story: Story, private val isSelected: Boolean) : c_2<Drawable>() {
    /**
     * Held weakly so a pending image load does not keep the map alive; the reference may be
     * cleared by the time a callback runs.
     */
    private val mapRef = WeakReference(map)
    
    /**
     * Placeholders are ignored; a marker is only created for a loaded or error drawable.
     */
    override fun k(placeholder: Drawable?) {
    }
    
    override fun h(errorDrawable: Drawable?) {
        if (errorDrawable == null) return
        createMarker(errorDrawable)
    }
    
    override fun f(drawable: Drawable, transition: b_2<in Drawable>?) {
        createMarker(drawable)
    }
    
    private fun createMarker(drawable: Drawable) {
        // Story.mapId is set only when a marker was actually created.
        StoryMapOverlays.createMarker(mapRef.get(), story, drawable, isSelected)?.also { marker ->
            story.mapId = marker.a()
        }
    }
}
