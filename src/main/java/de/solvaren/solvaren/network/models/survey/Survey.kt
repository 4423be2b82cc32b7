/*
 * Holds a survey address and its request headers, which default to an empty map.
 */
package de.solvaren.solvaren.network.models.survey

data class Survey(val url: String, val headers: Map<String, String> = emptyMap())
