/*
 * Packs a text size into one Long, with the unit tag in bits 32 to 39 and the float bits in the
 * low 32; the getters below split it back apart.
 */
package app.unit

@JvmInline
value class TextUnit internal constructor(val packedValue: Long) {
    val type: TextUnitType
        get() {
            // The tag shifted down is an index into unitTypes, so that array's order must match
            // TextUnitType: Sp's 1 shl 32 gives index 1.
            return unitTypes[(typeBits ushr 32).toInt()]
        }

    val value: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    // Upper bits hold the unit type, lower 32 bits the float value
    internal val typeBits: Long get() = (packedValue and 0xFF00000000L)

    override fun toString(): String {
        return when (type) {
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            TextUnitType.Unspecified -> "Unspecified"
            else -> "Invalid"
        }
    }

    /**
     * Unspecified has tag 0 and a NaN value, and isUnspecified checks only the tag.
     */
    companion object {
        /**
         * Unspecified TextUnit.
         */
        val Unspecified = pack(0x0L, Float.NaN)

        private val unitTypes = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )
    }
}
