/*
 * Wraps a single tracking validity entry; equality, hash and the text form all defer to that
 * entry, so two responses match exactly when their entries do.
 */
package de.solvaren.solvaren.network.models.trackingValidity

import java.io.Serializable

data class TrackingValidityResponse(val data: TrackingValidityData) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingValidityResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "TrackingValidityResponse(data=$data)"
    }
}
