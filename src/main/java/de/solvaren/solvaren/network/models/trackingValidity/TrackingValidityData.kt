/*
 * Pairs an id and a type with the tracking period attributes. Equality checks id, type and
 * attributes in that order, and the hash folds the same three values with factor 31, so the two
 * stay consistent.
 */
package de.solvaren.solvaren.network.models.trackingValidity

import java.io.Serializable

data class TrackingValidityData(
    val id: String,
    val type: String,
    val attributes: TrackingValidityAttributes
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingValidityData) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * The attribute fields are vars, so changing them later also changes this hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingValidityData(id=$id, type=$type, attributes=$attributes)"
    }
}
