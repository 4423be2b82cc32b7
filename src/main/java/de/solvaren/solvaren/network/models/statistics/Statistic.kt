package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * Api representation of statistic values.
 *
 * @param id Unique identifier of statistic.
 * @param type Type of this statistic.
 * @param attributes The data values of the statistic.
 *
 */
data class Statistic (
    val id: String,
    val type: String,
    val attributes: Attributes
): Serializable
{
    // Fixed serialVersionUID keeps instances serialized with this layout readable after unrelated
    // edits.
    companion object {
        private const val serialVersionUID = 8048750465769531109L;
    }
}
