package json

/**
 * Appends JSON text piece by piece.
 */
interface JsonWriter {
    fun writeChar(char: Char)

    fun writeRaw(contents: String)

    fun writeLong(long: Long)

    /**
     * Takes the bare text; the quoting is this call's job, while writeRaw appends its contents as
     * given.
     */
    fun writeQuotedString(text: String)
}
