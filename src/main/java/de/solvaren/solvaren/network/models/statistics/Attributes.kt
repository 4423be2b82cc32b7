/*
 * Holds deserialized statistics: the modes, a days count and one StatisticAttribute each for
 * count, length in kilometers, duration and the derived speed.
 */
package de.solvaren.solvaren.network.models.statistics

import de.solvaren.solvaren.network.models.commons.Mode

import java.io.Serializable

data class Attributes(val modes: List<Mode>,
                      val days: Int,
                      val count: StatisticAttribute,
                      val length: StatisticAttribute,
                      val duration: StatisticAttribute,
                      val speed: StatisticAttribute) : Serializable {
  companion object {
    private const val serialVersionUID = -2648121885865273818L
  }
}
