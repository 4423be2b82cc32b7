package app.unit

/**
 * Velocity in two dimensions measured in pixels per second.
 */
@JvmInline
value class Velocity internal constructor(val packedValue: Long) {
    /**
     * The pixels per second velocity in the horizontal direction.
     */
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The pixels per second velocity in the vertical direction.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Return the difference of two velocities.
     */
    operator fun minus(other: Velocity): Velocity = packVelocity(x - other.x, y - other.y)

    /**
     * Return the sum of two velocities.
     */
    operator fun plus(other: Velocity): Velocity = packVelocity(x + other.x, y + other.y)

    /**
     * Multiplies the velocity by the given [operand] value.
     *
     * @param operand The scalar value to multiply the velocity by.
     * @return The resulting velocity after multiplication.
     */
    operator fun times(operand: Float): Velocity = packVelocity(x * operand, y * operand)

    /**
     * Returns a copy of this velocity Velocity with optional individual replacements
     * for the horizontal and vertical velocities.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity = packVelocity(x, y)

    /**
     * Prints both components with the unit. For example, x = 1.5 and y = -2.0 give "(1.5, -2.0)
     * px/sec".
     */
    override fun toString(): String {
        return "(${x}, ${y}) px/sec"
    }

    /**
     * Zero reads back 0f on both axes. Adding it keeps the other velocity's components, and times
     * keeps it zero for any finite operand.
     */
    companion object {
        /**
         * A velocity with zero magnitude.
         */
        val Zero: Velocity = packVelocity(0f, 0f)
    }
}

/**
 * Packs both components into one Long, x in the high and y in the low 32 bits, as [Velocity.x] and
 * [Velocity.y] read them back.
 */
internal fun packVelocity(x: Float, y: Float): Velocity =
    Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
