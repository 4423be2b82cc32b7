package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * Api response class of a single statistic value with some attributes.
 *
 * @property data The response data of the server.
 */
data class StatisticResponse(val data: Statistic) : Serializable {
    /**
     * Fixed serialVersionUID keeps serialized responses compatible while fields stay unchanged.
     */
    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
