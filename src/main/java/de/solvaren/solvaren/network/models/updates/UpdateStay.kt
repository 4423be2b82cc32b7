/*
 * Holds the edits to a stay: an optional comment, a flag for a complete misdetection and an
 * optional edited purpose, all mutable. It can be built from a Story, and equality and hashing
 * compare all three values.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story
import java.io.Serializable

data class UpdateStay(
    var comment: String? = null,
    var misdetectedCompletely: Boolean = false,
    var editedPurpose: String? = null
) : Serializable {

    /**
     * Copies the story's comment, misdetectedCompletely and purpose in that order, so the story's
     * purpose becomes editedPurpose.
     */
    constructor(story: Story) : this(story.comment, story.misdetectedCompletely, story.purpose)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateStay) return false

        if (comment != other.comment) return false
        if (misdetectedCompletely != other.misdetectedCompletely) return false
        if (editedPurpose != other.editedPurpose) return false

        return true
    }

    override fun hashCode(): Int {
        // Null strings hash as 0 and the flag as 1 or 0, and the three values are folded together
        // with factor 31.
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (if (misdetectedCompletely) 1 else 0)
        result = 31 * result + (editedPurpose?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateStay(comment=$comment, misdetectedCompletely=$misdetectedCompletely, editedPurpose=$editedPurpose)"
    }

    companion object {
        private const val serialVersionUID = -8486804791268743552L
    }
}
