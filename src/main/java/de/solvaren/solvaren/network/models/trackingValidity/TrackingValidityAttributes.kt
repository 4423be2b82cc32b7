/*
 * Holds the optional start and end of a tracking period as strings, both mutable. Equality and
 * hashing compare the two values, and two nulls count as equal.
 */
package de.solvaren.solvaren.network.models.trackingValidity

import java.io.Serializable

data class TrackingValidityAttributes(
    var trackingBeginsAt: String?,
    var trackingEndsAt: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingValidityAttributes) return false

        if (trackingBeginsAt != other.trackingBeginsAt) return false
        if (trackingEndsAt != other.trackingEndsAt) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value adds 0 to the hash, so a start of null and an end of null give a hash of 0.
        var result = trackingBeginsAt?.hashCode() ?: 0
        result = 31 * result + (trackingEndsAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackingValidityAttributes(trackingBeginsAt=$trackingBeginsAt, trackingEndsAt=$trackingEndsAt)"
    }
}
