package app.map

import androidx.recyclerview.widget.DiffUtil
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Compares two story lists: the same story by its uuid, the same content by equality.
 */
class StorylineDiffCallback(private val oldStories: List<Story>, private val newStories: List<Story>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldStories.size

    override fun getNewListSize(): Int = newStories.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldStories[oldItemPosition].uuid == newStories[newItemPosition].uuid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldStories[oldItemPosition] == newStories[newItemPosition]
}
