/*
 * Receives the edited story copy that the mode and purpose picker dialogs report.
 */
package app.picker

import de.solvaren.solvaren.network.models.storyline.Story

interface StoryUpdateListener {
    fun onStoryUpdated(story: Story)
}
