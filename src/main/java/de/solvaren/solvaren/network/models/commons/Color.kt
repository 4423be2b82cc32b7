/*
 * Wraps a packed int color so it can be serialized and printed readably.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class Color(val value: Int) : Serializable {
    /**
     * MASK drops the alpha byte, so 0xFF4F4F4F prints as #4F4F4F.
     */
    private fun toCode() = String.format("#%06X", MASK and value)

    override fun toString(): String {
        return "Color[code=${toCode()}, int=${value}]"
    }
}
