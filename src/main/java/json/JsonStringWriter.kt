/*
 * Builds JSON text in a growable char array taken from CharBufferPool, where position counts the
 * characters written so far. toString copies out that prefix, and release hands the array back to
 * the pool, so release belongs after the last toString. A quoted string is first copied raw, then
 * scanned against EscapeTables.flags. Only from the first flagged character onward is the rest
 * rewritten with escapes.
 */
package json

import kotlin.math.max

class JsonStringWriter : JsonWriter {
    private var buffer = CharBufferPool.obtain()
    private var position: Int = 0

    override fun writeChar(char: Char) {
        // reserve may grow the buffer but leaves position unchanged; the write itself advances it.
        reserve(1)
        buffer[position++] = char
    }

    override fun writeRaw(contents: String) {
        val length = contents.length
        if (length == 0) return
        reserve(length)
        contents.toCharArray(
            destination = buffer,
            destinationOffset = position,
        )
        position += length
    }

    override fun writeLong(long: Long) {
        writeRaw(long.toString())
    }

    override fun writeQuotedString(text: String) {
        // Two extra slots are reserved for the surrounding quotes, which is exactly enough for the
        // unescaped copy.
        reserve(text.length + 2)
        val start = position
        val contentStart = start + 1
        buffer[start] = '"'
        val length = text.length
        text.toCharArray(
            destination = buffer,
            destinationOffset = contentStart,
        )
        val end = contentStart + length
        // Characters whose code is at or beyond the flag table's size are never escaped.
        for (index in contentStart..<end) {
            val char = buffer[index]
            if (char.code < EscapeTables.flags().size && EscapeTables.flags()[char.code] != 0.toByte()) {
                // A character needs escaping: rewrite the rest of the string from here
                escapeString(index - contentStart, index, text)
                return
            }
        }
        buffer[end] = '"'
        position = end + 1
    }

    /**
     * fromIndex is the text index of the first flagged character and positionOffset the matching
     * buffer index, so the escaped output overwrites the raw copy from that point. Flag 0 copies
     * the character, flag 1 writes the replacement string from EscapeTables.strings, and any other
     * flag writes a backslash followed by the flag value read as a character. The two slots
     * reserved per character cover that backslash form.
     */
    private fun escapeString(
        fromIndex: Int,
        positionOffset: Int,
        text: String
    ) {
        var position = positionOffset
        for (index in fromIndex..<text.length) {
            position = ensureCapacity(position, 2)
            val char = text[index]
            if (char.code < EscapeTables.flags().size) {
                when (val flag = EscapeTables.flags()[char.code]) {
                    0.toByte() -> buffer[position++] = char
                    1.toByte() -> {
                        val string = EscapeTables.strings()[char.code]!!
                        position = ensureCapacity(position, string.length)
                        string.toCharArray(
                            destination = buffer,
                            destinationOffset = position
                        )
                        position += string.length
                        this.position = position
                    }

                    else -> {
                        buffer[position++] = '\\'
                        buffer[position++] = flag.toInt().toChar()
                        this.position = position
                    }
                }
            } else {
                buffer[position++] = char
            }
        }
        // The closing quote is written after all characters, and the field position ends just past
        // it.
        position = ensureCapacity(position, 1)
        buffer[position] = '"'
        this.position = position + 1
    }

    private fun reserve(count: Int) {
        position = ensureCapacity(position, count)
    }

    fun release() {
        CharBufferPool.recycle(buffer)
    }

    private fun ensureCapacity(
        offset: Int,
        additionalCount: Int,
    ): Int {
        val requiredSize = offset + additionalCount
        if (buffer.size <= requiredSize) {
            // The buffer also grows when the required size exactly equals its size, and it at
            // least doubles from offset. For example, with size 16, offset 12 and 4 more
            // characters, required is 16, so the new size is max(16, 24) = 24.
            val newBuffer = buffer.copyOf(max(requiredSize, offset * 2))
            buffer = newBuffer
        }
        // The offset comes back unchanged, so callers can write position =
        // ensureCapacity(position, n) and keep using it.
        return offset
    }

    override fun toString(): String {
        return String(
            buffer,
            0,
            position,
        )
    }

}
