/*
 * Records whether a story's start and end stations were marked as misdetected, either set directly
 * or copied from a Story. Both flags default to false and can be changed later, and equality and
 * hashing use both of them.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story
import java.io.Serializable

data class UpdateStations(
    var misdetectedStartStation: Boolean = false,
    var misdetectedEndStation: Boolean = false
) : Serializable {

    /**
     * Starts from the defaults and overwrites a flag only when the matching station exists. A
     * story with no end station therefore gives a misdetectedEndStation of false, whatever its
     * start station holds.
     */
    constructor(story: Story) : this() {
        story.startStation?.let {
            misdetectedStartStation = it.misdetected
        }

        story.endStation?.let {
            misdetectedEndStation = it.misdetected
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateStations) return false

        if (misdetectedStartStation != other.misdetectedStartStation) return false
        if (misdetectedEndStation != other.misdetectedEndStation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (misdetectedStartStation) 1 else 0
        result = 31 * result + (if (misdetectedEndStation) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UpdateStations(misdetectedStartStation=$misdetectedStartStation, misdetectedEndStation=$misdetectedEndStation)"
    }

    companion object {
        private const val serialVersionUID = 4492520473907232463L
    }
}
