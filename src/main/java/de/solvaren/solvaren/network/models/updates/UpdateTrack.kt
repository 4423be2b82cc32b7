/*
 * Holds the editable fields of a track update, set directly or taken from a Story through the
 * secondary constructor; the class is Serializable.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story

import java.io.Serializable

data class UpdateTrack(
    var comment: String? = null,
    var belongsToPrevious: Boolean = false,
    var editedMode: String? = null,
    var misdetectedCompletely: Boolean = false
) : Serializable {
    /**
     * Maps Story.mode to editedMode and passes comment, belongsToPrevious and
     * misdetectedCompletely over unchanged.
     */
    constructor(story: Story) : this(
        story.comment,
        story.belongsToPrevious,
        story.mode,
        story.misdetectedCompletely
    )

    companion object {
        private const val serialVersionUID = 4492520473907232463L
    }
}
