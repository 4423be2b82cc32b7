/*
 * Carries the storyline ids to mark as confirmed, with confirmed set to true by default.
 */
package de.solvaren.solvaren.network.models.updates

import java.io.Serializable

data class ConfirmDay(val storylineIds: LongArray, val confirmed: Boolean = true) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfirmDay

        // Arrays compared with != only match the same instance, so contentEquals is needed for
        // equal ids to count as equal, and hashCode uses contentHashCode to match.
        if (!storylineIds.contentEquals(other.storylineIds)) return false
        if (confirmed != other.confirmed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storylineIds.contentHashCode()
        result = 31 * result + confirmed.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmDay(storylineIds=${storylineIds.contentToString()}, confirmed=$confirmed)"
    }

    companion object {
        private const val serialVersionUID = -7189666941608340683L
    }
}
