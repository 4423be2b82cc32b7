/*
 * Turns a Glide icon load into a map marker for one story and stores the marker's id on that
 * story. A failed load still yields a marker when Glide supplies an error drawable.
 */
package map.story

import android.graphics.drawable.Drawable
import app.storymap.StoryMapOverlays
import de.solvaren.solvaren.network.models.storyline.Story
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class StoryIconTarget(map: com.google.android.gms.maps.GoogleMap, private val story: Story, private val isSelected: Boolean) : CustomTarget<Drawable>() {
    /**
     * Held weakly, so a load still in progress does not keep the map alive. If the map is gone,
     * get() returns null and that null is passed on to createMarker unchanged.
     */
    private val mapRef = WeakReference(map)
    
    override fun onLoadCleared(placeholder: Drawable?) {
    }
    
    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable == null) return
        createMarker(errorDrawable)
    }
    
    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        createMarker(drawable)
    }
    
    private fun createMarker(drawable: Drawable) {
        StoryMapOverlays.createMarker(mapRef.get(), story, drawable, isSelected)?.also { marker ->
            story.mapId = marker.id
        }
    }
}
