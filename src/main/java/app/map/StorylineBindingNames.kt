package app.map

import app.ui.binding.StoryPeekBinding
import app.ui.binding.StoryTextualBinding
import app.ui.binding.StorylineBinding

/*
 * The storyline screen's views under the names StorylineFragment reads them by.
 */

internal val StorylineBinding.appBarLayout get() = appBar

/**
 * These names are aliases only. A renamed view id changes the right-hand names, not these.
 */
internal val StoryPeekBinding.peekStorylineLayout get() = peekStoryline

internal val StoryPeekBinding.peekStoryLayout get() = peekStory

internal val StoryPeekBinding.noDataLayout get() = noData

internal val StoryTextualBinding.storyTextualLayout get() = storyTextual
