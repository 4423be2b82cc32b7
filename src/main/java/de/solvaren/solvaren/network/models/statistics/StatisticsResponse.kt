package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * Api response class of a multiple statistic values with some attributes.
 *
 * @property data The response data of the server.
 */
data class StatisticsResponse (
    val data: List<Statistic>
): Serializable {
    /**
     * Fixed serialVersionUID keeps serialized list responses compatible while fields stay
     * unchanged.
     */
    companion object {
        private const val serialVersionUID = 9138328408563148964L;
    }
}
