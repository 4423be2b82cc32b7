package app.picker

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Asks before merging a track into the track before it; on OK the story, marked as belonging to
 * the previous one, goes to the target fragment's StoryUpdateListener.
 */
class MergeStoryDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val story = requireArguments().getSerializable(KEY_STORY) as Story
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.story_merge)
            .setMessage(R.string.story_merge_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                story.belongsToPrevious = true
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_STORY = "key_story"

        fun newInstance(story: Story) = MergeStoryDialog().apply {
            // A copy, so the caller's story changes only through onStoryUpdated.
            arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
        }
    }
}
