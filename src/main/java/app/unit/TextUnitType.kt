package app.unit

@JvmInline
value class TextUnitType internal constructor(internal val value: Long) {
    override fun toString(): String {
        return when (this) {
            TextUnitType.Unspecified -> "Unspecified"
            TextUnitType.Sp -> "Sp"
            TextUnitType.Em -> "Em"
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * [TextUnit] has no specified unit type.
         */
        val Unspecified = TextUnitType(0x0L shl 32)

        /**
         * [TextUnit] has an Sp value.
         */
        val Sp = TextUnitType(0x1L shl 32)

        /**
         * [TextUnit] has an Em value.
         */
        val Em = TextUnitType(0x2L shl 32)
    }
}
