/*
 * Wraps the list of Purpose entries received as one payload.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class PurposesResponse(val purposes: List<Purpose>) : Serializable {
    companion object {
        /**
         * Pins the serial version so stored instances still deserialize after recompiling.
         */
        private const val serialVersionUID = 860623225707478792L
    }
}
