/*
 * Int-backed inline enumeration of three overflow modes: Clip is 1, Ellipsis is 2 and Visible is
 * 3. toString names these three and reports any other value as Invalid.
 */
package text

inline class TextOverflow @PublishedApi internal constructor(@PublishedApi internal val value: Int) {

    companion object {
        val Clip: TextOverflow = TextOverflow(1)
        val Ellipsis: TextOverflow = TextOverflow(2)
        val Visible: TextOverflow = TextOverflow(3)
    }

    override fun toString(): String {
        return when (this) {
            Clip -> "Clip"
            Ellipsis -> "Ellipsis"
            Visible -> "Visible"
            else -> "Invalid"
        }
    }
}
