/*
 * Serializable wrapper around the list of Day entries in a days response.
 */
package de.solvaren.solvaren.network.models.days

import java.io.Serializable

data class DaysResponse(var days: List<Day>) : Serializable {
  companion object {
    private const val serialVersionUID = 5305301672591901546L
  }
}
