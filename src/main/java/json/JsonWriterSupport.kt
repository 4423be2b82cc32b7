package json

/**
 * Reuses the char buffers JsonStringWriter writes into.
 */
internal object CharBufferPool {
    /**
     * The pool has no size limit: every recycled buffer stays here until it is obtained again.
     */
    private val buffers = ArrayDeque<CharArray>()

    @Synchronized
    fun obtain(): CharArray = buffers.removeLastOrNull() ?: CharArray(128)

    @Synchronized
    fun recycle(buffer: CharArray) {
        // Once a buffer is recycled the caller must stop using it, because the next obtain may
        // hand it out.
        buffers.addLast(buffer)
    }
}

/**
 * How each char below '\\' + 1 is escaped in a JSON string: flag 0 keeps it, flag 1 takes the
 * \\uXXXX form from strings(), any other flag is the char written after a backslash.
 */
internal object EscapeTables {
    private val strings = arrayOfNulls<String>('\\'.code + 1)
    private val flags = ByteArray('\\'.code + 1)

    init {
        for (code in 0 until 0x20) {
            strings[code] = "\\u%04x".format(code)
            flags[code] = 1
        }
        // This runs after the loop, so newline, return, tab, backspace and form feed get their
        // short escapes in place of flag 1.
        mapOf('"' to '"', '\\' to '\\', '\n' to 'n', '\r' to 'r', '\t' to 't', '\b' to 'b', '\u000c' to 'f')
            .forEach { (char, escape) -> flags[char.code] = escape.code.toByte() }
    }

    fun flags(): ByteArray = flags

    fun strings(): Array<String?> = strings
}
