package app.picker

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import app.statistics.ui.PurposeSpinnerAdapter
import app.tracking2.MapMarkerLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import app.injection.AppComponent
import javax.inject.Inject

/**
 * Lets the user pick a purpose for a story and reports the edited story to the target fragment if
 * it implements StoryUpdateListener.
 */
@SuppressLint("ValidFragment")
class PurposePickerDialog : DialogFragment() {

    @Inject lateinit var imageManager: MapMarkerLoader

    /**
     * These are only ever set from the arguments bundle, so the dialog must be built through
     * newInstance or reading them throws.
     */
    private lateinit var story: Story
    private lateinit var purposes: Array<Purpose>
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().inject(this)

        arguments?.let {
            story = it.getSerializable(KEY_STORY) as Story
            purposes = it.getSerializable(KEY_PURPOSES) as Array<Purpose>
            title = it.getString(KEY_TITLE)!!
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The title gets the localized "selected" label in parentheses, for example "Purpose
        // (selected)" for a label of "selected".
        val selectedTitle = String.format("%s (%s)", title, context.getString(R.string.dialog_selected))

        val adapter = PurposeSpinnerAdapter(context, imageManager, purposes, story)

        val purposeDialogContentView = View.inflate(activity, R.layout.v_dialog_story_picker_content, null)
        val purposeListView = purposeDialogContentView.findViewById<ListView>(R.id.storyPickerListView)
        purposeListView.apply {
            // The list position indexes straight into purposes, so the adapter must list purposes
            // in the same order.
            onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                selectPurpose(position)
            }
            this.adapter = adapter
        }

        return MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
                .setTitle(selectedTitle)
                .setView(purposeDialogContentView)
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    private fun selectPurpose(position: Int) {

        // Only the copy held by this dialog changes; the caller's story stays untouched until it
        // handles onStoryUpdated.
        story.purpose = purposes[position].id

        // We notify the target fragment about the update
        val targetFragment = targetFragment
        // Only a target fragment is notified; a host activity receives nothing, and the choice is
        // then dropped on dismiss.
        if (targetFragment is StoryUpdateListener) {
            targetFragment.onStoryUpdated(story)
        }

        // Dismiss comes after notifying, so the listener already has the story when the dialog
        // closes.
        dismiss()
    }

    companion object {

        private const val KEY_STORY = "key_story"
        private const val KEY_PURPOSES = "key_purposes"
        private const val KEY_TITLE = "key_title"

        /**
         * Creates a new instance of the dialog with the current story and the available purposes.
         */
        @SuppressLint("ValidFragment")
        fun newInstance(title : String, purposes: List<Purpose>, story: Story): PurposePickerDialog {
            val purposePickerDialog = PurposePickerDialog()

            val args = Bundle()
            // We set a copy of the story because we gonna modify it
            args.putSerializable(KEY_STORY, story.copy())
            args.putString(KEY_TITLE, title)
            // An array is stored because Bundle needs a Serializable value and a List is not
            // guaranteed to be one.
            args.putSerializable(KEY_PURPOSES, purposes.toTypedArray())

            purposePickerDialog.arguments = args
            return purposePickerDialog
        }

    }

}
