package app.unit

/** A Double written in SP is converted to [TextUnit] */
fun Double.toSp() = pack(TextUnitType.Sp.value, toFloat())

/** An Int written in SP is converted to [TextUnit] */
fun Int.toSp() = pack(TextUnitType.Sp.value, toFloat())

/** A Float written in SP is converted to [TextUnit] */
fun Float.toSp() = pack(TextUnitType.Sp.value, this)

/** Return whether the [TextUnit] is Unspecified */
fun TextUnit.isUnspecified() = typeBits == 0L

/**
 * Pack a value into a TextUnit value.
 */
fun pack(value: Float, type: TextUnitType): TextUnit =
    pack(type.value, value)

/**
 * Pack a type and value to a single Long, allocating one bit range for each.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun pack(unitType: Long, v: Float): TextUnit {
    // Negative floats have the sign bit set, and toLong sign-extends them. Without the mask, -1f
    // (0xBF800000) would fill the upper bits with ones and overwrite the type.
    return TextUnit(unitType or (v.toBits().toLong() and 0xFFFFFFFF))
}

/** Whole sp, in the property form TextIndent uses. */
val Int.intToSp: TextUnit get() = toSp()
