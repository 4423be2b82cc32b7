/*
 * Serializable station record with a mutable name and misdetected flag.
 */
package de.solvaren.solvaren.network.models.storyline

import java.io.Serializable

data class Station(
    var name: String,
    var misdetected: Boolean,
) : Serializable
