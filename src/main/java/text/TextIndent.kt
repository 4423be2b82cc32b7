package text

import app.unit.TextUnit
import app.unit.intToSp

/**
 * Controls first line and rest lines indentation amount for paragraphs.
 *
 * @param firstLine the indent before the first line.
 * @param restLine the indent from second lines to rest of the lines.
 */
class TextIndent(
    val firstLine: TextUnit = 0.intToSp,
    val restLine: TextUnit = 0.intToSp
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        // Both indents must match; hashCode mixes the same two fields, keeping equal objects'
        // hashes equal.
        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    companion object {
        /**
         * Same values as the constructor defaults, so Default equals TextIndent().
         */
        val Default: TextIndent = TextIndent(0.intToSp, 0.intToSp)
    }
}
