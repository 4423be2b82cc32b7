/*
 * Recolors bitmaps, works out story colors with an optional fixed alpha, and converts dp values to
 * pixels using either a context's display metrics or the system's. tintOpaquePixels copies the
 * pixels into a new ARGB_8888 bitmap of the same size and leaves the source as it is. storyColor
 * resolves a story's color through its mode, then passes it to applyTransparency.
 */
package app.storymap

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.storyline.Story

// Paints every non-zero pixel of the source in the given color
fun tintOpaquePixels(source: Bitmap, color: Int): Bitmap {
    // The result is a separate bitmap, so the source bitmap is only read, never written.
    val bitmap = createEmptyBitmap(source)
    val pixels = IntArray(source.height * source.width)
    source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    for (i in pixels.indices) {
        // Only pixels equal to 0 (fully transparent black) stay unchanged. Any pixel with an alpha
        // or color bit set, even a faint semi-transparent edge, takes the flat color, including
        // the color's own alpha.
        if (pixels[i] != 0) {
            pixels[i] = color
        }
    }
    bitmap.setPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    return bitmap
}

private fun createEmptyBitmap(source: Bitmap): Bitmap =
    Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

fun storyColor(
    context: Context,
    modes: List<Mode>,
    story: Story,
    transparent: Boolean
): Int {
    val storyColor = story.toMode(context, modes).color.value
    // With transparent set, an opaque 0xFF336699 becomes 0xA0336699; otherwise the mode color is
    // returned unchanged.
    return applyTransparency(storyColor, transparent)
}

// Keeps the RGB part and sets the alpha to 0xA0
private fun applyTransparency(color: Int, transparent: Boolean): Int =
    if (transparent) (0x00FFFFFF and color) or (0x000000A0 shl 24) else color



fun dpToPx(context: Context, dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    context.resources.displayMetrics
)

fun Context?.screenHeight(): Int {
    // Returns 0 when the context, or any link in the chain after it, is null.
    return this?.resources?.displayMetrics?.heightPixels ?: 0
}

/**
 * Uses the system density rather than a context's, and the cast truncates toward zero: 3 dp at
 * density 2.75 is 8.25, returned as 8.
 */
fun dpToPxSystem(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun Resources.getDimensionPx(dimen: Int): Int {
    return getDimension(dimen).toInt()
}
