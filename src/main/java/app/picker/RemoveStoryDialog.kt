package app.picker

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Asks before removing a story; on OK the story, marked as misdetected completely, goes to the
 * target fragment's StoryUpdateListener (a user gap annotation is deleted there instead).
 */
class RemoveStoryDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val story = requireArguments().getSerializable(KEY_STORY) as Story
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.story_remove)
            .setMessage(R.string.story_remove_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                story.misdetectedCompletely = true
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_STORY = "key_story"

        fun newInstance(story: Story) = RemoveStoryDialog().apply {
            // A copy, so the caller's story changes only through onStoryUpdated.
            arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
        }
    }
}
