/*
 * Carries a single confirmed flag that defaults to false; equality and the text form depend only
 * on that flag.
 */
package de.solvaren.solvaren.network.models.updates

import java.io.Serializable

data class UnConfirmDay(val confirmed: Boolean = false) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnConfirmDay) return false

        if (confirmed != other.confirmed) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps the flag to 1 or 0, so equal values always hash alike.
        return if (confirmed) 1 else 0
    }

    override fun toString(): String {
        return "UnConfirmDay(confirmed=$confirmed)"
    }

    companion object {
        private const val serialVersionUID = -3764813781414335301L
    }
}
