/*
 * Blends start and stop linearly: lerp(10, 20, 0.25) gives 12.5.
 */
package math

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return ((1 - fraction) * start + fraction * stop)
}
