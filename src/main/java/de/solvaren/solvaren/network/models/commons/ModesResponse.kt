/*
 * Wraps the list of Mode entries received as one payload.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class ModesResponse(val modes: List<Mode>) : Serializable {
    companion object {
        /**
         * Pins the serial version so stored instances still deserialize after recompiling.
         */
        private const val serialVersionUID = 1571879796561720911L
    }
}
