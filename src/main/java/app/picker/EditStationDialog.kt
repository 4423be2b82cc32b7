/*
 * Shows a dialog where the user checks a detected public transport trip: the mode row is tinted
 * with the label's color and icon, and the start and end stations can each be marked as correctly
 * detected or misdetected. onCreate reads the label, story and storyline from the arguments
 * written by Factory.newInstance, and onCreateDialog inflates the binding and builds the views
 * from them. Each station toggle writes the misdetected flag into the held story and sends it to
 * the target fragment as a StoryListener. Choosing a mode opens ModePickerDialog with this dialog
 * as its target, and its result arrives in onStoryUpdated. The Done button calls onStoryCleared
 * only after a public transport mode was picked, then onCloseActions.
 */
package app.picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.map.StorylineCollection
import app.tracking2.MapMarkerLoader
import app.ui.binding.EditStationDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import javax.inject.Inject
import app.injection.AppComponent

/**
 * Implements StoryUpdateListener so that the ModePickerDialog opened from here can hand its chosen
 * story back through onStoryUpdated.
 */
class EditStationDialog : DialogFragment(), StoryUpdateListener {

    private lateinit var binding: EditStationDialogBinding
    private lateinit var label: Label
    private lateinit var story: Story
    private lateinit var storyline: StorylineCollection
    /**
     * Set to true only in onStoryUpdated when the picked mode is public transport, and never set
     * back to false, so one such pick makes Done call onStoryCleared.
     */
    private var publicTransportChosen: Boolean = false
    @Inject
    lateinit var imageManager: MapMarkerLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before onCreateDialog, because initViews uses imageManager to load
        // the label icon.
        AppComponent.getComponent().inject(this)

        // Without arguments the lateinit fields stay unset, and initViews then fails on its first
        // read of label, so the dialog has to be built through Factory.newInstance.
        val args: Bundle = arguments ?: return

        // These keys must match the ones written in Factory.newInstance.
        label = args.getSerializable("key_label") as Label
        story = args.getSerializable("key_story") as Story
        storyline = args.getSerializable("key_storyline") as StorylineCollection
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is created here rather than in onCreateView because its root becomes the
        // builder's custom view, and initViews and setupClickListeners both need it first.
        binding = EditStationDialogBinding.inflate(layoutInflater)

        initViews()
        setupClickListeners()
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_done) { dialog, which ->
                onDoneClicked(dialog, which)
            }
            .create()
    }

    private fun onDoneClicked(dialog: DialogInterface, which: Int) {
        // If the target fragment is not a StoryListener, Done just closes the dialog without
        // notifying anyone.
        val storyListener: StoryListener? = targetFragment as? StoryListener
        if (publicTransportChosen) {
            storyListener?.onStoryCleared()
        }

        storyListener?.onCloseActions()
    }

    private fun setupClickListeners() {
        // The transport row opens the mode picker, and each station row has a true half and a
        // false half with their own handlers.
        binding.editTransportationLayout.transportPicker.setOnClickListener {
            openTransportPicker(it)
        }

        binding.editStartStationLayout.trueLayout.setOnClickListener {
            onStartCorrectClicked(it)
        }

        binding.editStartStationLayout.falseLayout.setOnClickListener {
            onStartMisdetectedClicked(it)
        }

        binding.editEndStationLayout.trueLayout.setOnClickListener {
            onEndCorrectClicked(it)
        }

        binding.editEndStationLayout.falseLayout.setOnClickListener {
            onEndMisdetectedClicked(it)
        }
    }

    private fun openTransportPicker(view: View) {
        // Gets the label name, a list built from the storyline's modes and the current story, and
        // showChildDialog makes this dialog its target so the picked story comes back to
        // onStoryUpdated.
        val dialog = ModePickerDialog.newInstance(
            label.name, storyline.modes.toList(), story
        )
        showChildDialog(dialog, this)
    }

    private fun onStartCorrectClicked(view: View) {
        // Each of the four handlers first restyles the row and writes the flag, then pushes the
        // whole story to the target.
        updateStationState(startStation = true, misdetected = false)
        notifyStoryChanged(story)
    }

    private fun onStartMisdetectedClicked(view: View) {
        updateStationState(startStation = true, misdetected = true)
        notifyStoryChanged(story)
    }

    private fun onEndCorrectClicked(view: View) {
        updateStationState(startStation = false, misdetected = false)
        notifyStoryChanged(story)
    }

    private fun onEndMisdetectedClicked(view: View) {
        updateStationState(startStation = false, misdetected = true)
        notifyStoryChanged(story)
    }

    private fun initViews() {
        val title = getString(R.string.dialog_edit_public_transport_dialog_title)

        val labelColor = label.color.value
        binding.editTransportationLayout.publicTransportIcon.setColorFilter(labelColor)
        binding.editTransportationLayout.publicTransportIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, binding.editTransportationLayout.publicTransportIcon)

        binding.transportTitle.setText(title)
        binding.transportTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_title_font_size))

        binding.editTransportationLayout.publicTransportBody.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_body_font_size)
        )
        // The shown name comes from resolving the story against the storyline's modes, not from
        // the label.
        binding.editTransportationLayout.publicTransportName.setText(
            story.toMode(requireContext(), storyline.modes.toList()).name
        )

        // A missing station gives a null name, and its toggle is then left unstyled by the calls
        // below.
        binding.editStartStationLayout.nameText.setText(story.startStation?.name)
        binding.editEndStationLayout.nameText.setText(story.endStation?.name)

        // A null flag, from a missing station or an unset value, matches neither branch of
        // updateStationState, so both halves keep their layout defaults.
        updateStationState(startStation = true, misdetected = story.startStation?.misdetected)
        updateStationState(startStation = false, misdetected = story.endStation?.misdetected)
    }

    /**
     * Works on a three-state flag: false styles the true half green with its icon shown and the
     * false text black, true styles the false half red with its icon shown and the false text
     * white, and null leaves the views and the story untouched.
     */
    private fun updateStationState(startStation: Boolean, misdetected: Boolean?) {
        val white = ContextCompat.getColor(requireContext(),R.color.palette_white )
        val black = ContextCompat.getColor(requireContext(),R.color.palette_black )
        // Only an explicit false counts as correct, so null does not fall into the green case.
        val isTrue = misdetected == false
        val trueLayout =
            if (startStation) binding.editStartStationLayout.trueLayout
            else binding.editEndStationLayout.trueLayout
        val trueIcon =
            if (startStation) binding.editStartStationLayout.trueIcon
            else binding.editEndStationLayout.trueIcon
        val falseLayout =
            if (startStation) binding.editStartStationLayout.falseLayout
            else binding.editEndStationLayout.falseLayout
        val falseIcon =
            if (startStation) binding.editStartStationLayout.falseIcon
            else binding.editEndStationLayout.falseIcon

        val falseText =
            if (startStation) binding.editStartStationLayout.falseText
            else binding.editEndStationLayout.falseText

        if (startStation) {
            if (isTrue) {
                trueLayout.setBackgroundResource(R.drawable.bg_half_rounded_corner_green)
                falseLayout.setBackgroundResource(R.drawable.bg_right_half_rounded_corner_transparent)
                trueIcon.visibility = View.VISIBLE
                falseIcon.visibility = View.INVISIBLE
                falseText.setTextColor(black)
                // The safe call means the row can turn green even when the station is null, while
                // nothing is then written to the story.
                story.startStation?.misdetected = false
            } else if (misdetected == true) {
                falseLayout.setBackgroundResource(R.drawable.bg_half_rounded_corner_red)
                trueLayout.setBackgroundResource(R.drawable.bg_left_half_rounded_corner_transparent)
                falseIcon.visibility = View.VISIBLE
                trueIcon.visibility = View.INVISIBLE
                falseText.setTextColor(white)
                story.startStation?.misdetected = true
            }
        } else {
            if (isTrue) {
                trueLayout.setBackgroundResource(R.drawable.bg_half_rounded_corner_green)
                falseLayout.setBackgroundResource(R.drawable.bg_right_half_rounded_corner_transparent)
                trueIcon.visibility = View.VISIBLE
                falseIcon.visibility = View.INVISIBLE
                falseText.setTextColor(black)
                story.endStation?.misdetected = false
            } else if (misdetected == true) {
                falseLayout.setBackgroundResource(R.drawable.bg_half_rounded_corner_red)
                trueLayout.setBackgroundResource(R.drawable.bg_left_half_rounded_corner_transparent)
                falseIcon.visibility = View.VISIBLE
                trueIcon.visibility = View.INVISIBLE
                falseText.setTextColor(white)
                story.endStation?.misdetected = true
            }
        }
    }

    // Shows the given dialog with the fragment as its target, so results come back to it.
    private fun showChildDialog(dialog: DialogFragment, target: Fragment) {
        // The request code is 100, and the dialog is shown in the target's parentFragmentManager,
        // so when the target is this dialog the picker sits beside it in the same manager.
        dialog.setTargetFragment(target, 100)
        dialog.show(target.parentFragmentManager, "dialogTag")
    }

    override fun onStoryUpdated(story: Story) {
        // The new story replaces the held one, so later toggles and Done work on the picked
        // version.
        this.story = story
        if (story.toMode(requireContext(), storyline.modes.toList()).publicTransport) {
            publicTransportChosen = true
            val updatedLabel: Label = story.toLabel(requireContext(), storyline)
            // The icon and name are redrawn only when the label derived from the new story differs
            // from the current one.
            if (label != updatedLabel) {
                label = updatedLabel
                refreshPublicTransport()
            }
        } else {
            // A mode that is not public transport cancels this dialog, yet the story is still
            // passed on to the target below.
            dialog?.cancel()
        }
        (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
    }

    /**
     * Repeats only the icon and name part of initViews; text sizes and station rows are left as
     * they are.
     */
    private fun refreshPublicTransport() {
        val labelColor = label.color.value
        binding.editTransportationLayout.publicTransportIcon.setColorFilter(labelColor)
        binding.editTransportationLayout.publicTransportIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, binding.editTransportationLayout.publicTransportIcon)

        binding.editTransportationLayout.publicTransportName.setText(
            story.toMode(requireContext(), storyline.modes.toList()).name
        )
    }

    /**
     * Called with the current story field, which the parameter shadows here.
     */
    private fun notifyStoryChanged(story: Story) {
        val storyListener: StoryListener? = targetFragment as? StoryListener

        storyListener?.onStoryChanged(story)
    }

    companion object Factory {

        fun newInstance(label: Label, story: Story, storyline: StorylineCollection) = EditStationDialog().apply {
            // The three keys written here are read back in onCreate, and the story is stored as
            // story.copy() while label and storyline are stored as given.
            arguments = Bundle().apply {
                putSerializable("key_label", label)
                putSerializable("key_story", story.copy())
                putSerializable("key_storyline", storyline)
            }
        }
    }
}
