package app.map

import app.storymap.millisBetween
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import java.io.Serializable

/**
 * One day's storyline with the mode and purpose tables that label its stories.
 */
class StorylineCollection(
    val storyline: List<Story>,
    val modes: List<Mode>,
    val purposes: List<Purpose>,
) : Serializable {
    companion object {
        fun empty() = StorylineCollection(emptyList(), emptyList(), emptyList())
    }

    val stories: List<Story> get() = storyline

    val labels: List<Mode> get() = modes

    // A day stays editable until all its stories are confirmed.
    val isEditable: Boolean get() = !isConfirmed()

    /**
     * Only tracks count toward distance. Lengths are summed as Double and narrowed to Float at the
     * end.
     */
    val distance: Float get() = stories.filter { it.isTrack }.sumOf { it.length.toDouble() }.toFloat()

    val tracksCount: Int get() = stories.count { it.isTrack }

    /**
     * Duration includes every story, tracks and others alike.
     */
    val duration: Long get() = stories.sumOf { millisBetween(it.startedAt, it.finishedAt) }

    /**
     * This matches either uuid or mapId, and the first match in list order wins.
     */
    fun findStory(id: String): Story? = stories.find { it.uuid == id || it.mapId == id }

    fun hasStories(): Boolean = stories.isNotEmpty()

    /**
     * all() is true on an empty list, so a day with no stories counts as confirmed and is not
     * editable.
     */
    fun isConfirmed(): Boolean = stories.all { it.confirmed }

    // A track merges into the track right before it.
    fun canMerge(uuid: String): Boolean {
        val index = stories.indexOfFirst { it.uuid == uuid }
        // A story that is not found (index -1) or is the first story (index 0) can never merge.
        return index > 0 && stories[index].isTrack && stories[index - 1].isTrack
    }
}
