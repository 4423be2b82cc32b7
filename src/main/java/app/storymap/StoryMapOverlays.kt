/*
 * Draws stories on a Google Map as markers and polylines, with selected stories drawn larger, more
 * opaque and above the others. A marker icon comes from a drawable wrapped in a ScaleDrawable
 * whose level sets its size, then rasterized through drawableToBitmap. A polyline takes its width
 * in dp and, when an arrow bitmap is given, gets that arrow tinted to the line color as an end
 * cap. createMarker returns null when the map is null, and createPolyline returns null when the
 * story has no geometry.
 */
package app.storymap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import de.solvaren.solvaren.network.models.storyline.Story

fun createMarker(
    map: GoogleMap?,
    story: Story,
    drawable: Drawable,
    isSelected: Boolean
): Marker? {
    // Selected markers get full opacity and draw on layer 11, above unselected markers
    // on layer 10.
    val alpha = if (isSelected) 1.0f else 0.7f
    val layer = if (isSelected) 11 else 10

    val markerIcon = createMarkerIcon(drawable, isSelected)

    val markerOptions = MarkerOptions()
        .position(story.geometry?.first!!)
        .icon(markerIcon)
        .alpha(alpha)
        .zIndex(layer.toFloat())

    return map?.addMarker(markerOptions)
}


fun createPolyline(
    context: Context,
    map: GoogleMap,
    story: Story,
    width: Int,
    color: Int,
    isSelected: Boolean,
    arrow: Bitmap?
): Polyline? {
    val geometry = story.geometry ?: return null
    val latLngList: List<LatLng> = geometry.latLngs()

    val polylineOptions = PolylineOptions()
        .color(color)
        .addAll(latLngList)
        .width(dpToPx(context, width.toFloat()))
        .clickable(true)
        .zIndex(if (isSelected) 1.0f else 0.0f)

    if (arrow != null) {
        // Tinting makes the arrow match the line color; only the arrow's zero pixels stay
        // transparent.
        val bitmap = tintOpaquePixels(arrow, color)
        polylineOptions.endCap(CustomCap(BitmapDescriptorFactory.fromBitmap(bitmap)))
    }

    return map.addPolyline(polylineOptions)
}

private fun drawableToBitmap(drawable: Drawable): Bitmap {
    // Requires a positive intrinsic width and height; a drawable reporting -1 makes createBitmap
    // throw IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun loadResourceBitmap(context: Context, res: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(context, res)!!
    return drawableToBitmap(drawable)
}

private fun Drawable.toScaleDrawable(): ScaleDrawable =
    ScaleDrawable(this, Gravity.CENTER, 1.0f, 1.0f)

private fun withLevel(
    scaleDrawable: ScaleDrawable,
    scale: Int,
): Drawable {
    // A new ScaleDrawable starts at level 0, at which it draws nothing, so the level must be set
    // before rasterizing.
    scaleDrawable.level = scale
    return scaleDrawable
}

private fun createMarkerIcon(
    drawable: Drawable,
    isSelected: Boolean
): BitmapDescriptor {
    // The drawable level (out of 10000) controls how far the ScaleDrawable is scaled
    val scale = if (isSelected) 9000 else 6500
    val bitmapScale = drawable
        .toScaleDrawable()
        .let { scaleDrawable ->
            withLevel(scaleDrawable, scale)
        }.let { resized ->
            drawableToBitmap(resized)
        }
    return BitmapDescriptorFactory.fromBitmap(bitmapScale)
}
