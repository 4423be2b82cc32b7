/*
 * Callbacks for a story being changed or cleared, and for closing actions.
 */
package app.picker

import de.solvaren.solvaren.network.models.storyline.Story

interface StoryListener {
    fun onStoryChanged(story: Story)
    fun onStoryCleared()
    fun onCloseActions()
}
