/*
 * Immutable value holding a horizontal scale factor and a skew, compared by value. The defaults
 * give scale 1 and skew 0, and Default is a shared instance built from them.
 */
package text

/**
 * Text geometric transform
 *
 * @param scaleX horizontal scale factor.
 * @param skewX horizontal skew tangent.
 */
class TextGeometricTransform(
    val scaleX: Float = 1.0f,
    val skewX: Float = 0.0f
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    /**
     * Mixes the two field hashes with the usual multiplier, so the result is 31 times the scaleX
     * hash plus the skewX hash.
     */
    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=${scaleX}, skewX=${skewX})"
    }

    companion object {
        val Default: TextGeometricTransform = TextGeometricTransform()
    }
}
