/*
 * Collects a mode of transport, start and end station names, departure and arrival times and a
 * numeric reason for a story, builds a UserGapAnnotation from them, and hands it to the target
 * fragment when Save is pressed. onCreate injects dependencies and restores label, story and
 * storyline from the arguments that newInstance writes. onCreateDialog then fills each view
 * section from the story and creates the AlertDialog. Every station or time change, and every
 * story update arriving through onStoryUpdated, reruns hasCompleteInput to enable or dim Save. The
 * mode and reason fields hold the current choices, while stations and times are read back from the
 * views each time they are needed.
 */
package app.picker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.map.StorylineCollection
import app.storymap.DateUtils.formatDateString
import app.storymap.DateUtils.getHourOf
import app.storymap.DateUtils.getMinuteOf
import app.storymap.DateUtils.parseZonedDateTime
import app.tracking2.MapMarkerLoader
import app.ui.binding.AddTrackDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationAttributes
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationData
import app.injection.AppComponent
import java.time.ZoneId
import javax.inject.Inject

class UserGapAnnotationDialog : DialogFragment(), StoryUpdateListener {

    /**
     * Filled by the inject call in onCreate and used only to load the label icon into the mode
     * section.
     */
    @Inject
    lateinit var imageManager: MapMarkerLoader

    private lateinit var label: Label
    private lateinit var story: Story
    private lateinit var storyline: StorylineCollection
    private lateinit var binding: AddTrackDialogBinding
    private lateinit var alertDialog: AlertDialog
    /**
     * Stays empty until a story with a mode is shown, and while it is empty hasCompleteInput keeps
     * Save disabled.
     */
    private var mode: String = ""
    /**
     * Stays 0 unless the story carries a reason or a reason button is clicked, and buildAnnotation
     * sends whatever value it holds.
     */
    private var reason: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().inject(this)

        // Without arguments the lateinit fields stay unset, and the first read in onCreateDialog
        // throws UninitializedPropertyAccessException.
        arguments?.let {
            label = it.getSerializable(ARG_LABEL) as Label
            story = it.getSerializable(ARG_STORY) as Story
            storyline = it.getSerializable(ARG_STORYLINE) as StorylineCollection
        }
    }

    /**
     * Replaces the story with the updated one and derives label and mode from it, then refreshes
     * the mode section and the Save state so the new choice is shown at once.
     */
    override fun onStoryUpdated(story: Story) {
        this.story = story
        label = story.toMode(requireContext(), storyline.labels)
        mode = story.mode.toString()

        setupModeOfTransport()
        updateSaveButton(hasCompleteInput())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = AddTrackDialogBinding.inflate(layoutInflater)

        setupTitle()
        setupModeOfTransport()
        setupStations()
        setupTimes()
        setupReason()

        // alertDialog must be assigned before any watcher or picker callback runs, because
        // updateSaveButton reads it.
        alertDialog = createDialog()

        // The positive button is looked up only once the dialog is showing, so the first enable or
        // dim happens here rather than during setup.
        alertDialog.setOnShowListener { updateSaveButton(hasCompleteInput()) }
        return alertDialog
    }

    private fun setupTitle() {
        val title = getString(R.string.add_track)
        binding.title.text = title
        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_title_font_size))
    }

    private fun setupStations() {
        val startStationView = binding.stationsSection.userGapAnnotationStartStation
        val endStationView = binding.stationsSection.userGapAnnotationEndStation
        // The text is set before the watchers are attached, so neither watcher fires while
        // alertDialog is still unassigned.
        startStationView.text = story.startStationName
        endStationView.text = story.endStationName

        startStationView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton(hasCompleteInput())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        endStationView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton(hasCompleteInput())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupTimes() {
        val timeSection = binding.timePickerSection
        val departureLayout = timeSection.userGapAnnotationDepartureTimeLayout
        val departureTimeText = timeSection.userGapAnnotationDepartureTimePicker
        val arrivalLayout = timeSection.userGapAnnotationArrivalTimeLayout
        val arrivalTimeText = timeSection.userGapAnnotationArrivalTimePicker

        // start and end are shared by both click listeners below, so each pick narrows the other
        // picker's range; for example, picking 08:30 as departure makes 08:30 the earliest time
        // the arrival picker allows.
        var start = formatDateString(story.startedAt)
        var end = formatDateString(story.finishedAt)
        // For an existing annotation the times go in as text and count as input, while other
        // stories show them only as hints, so the read functions return "" and Save stays off
        // until both times are picked.
        if (story.isUserGapAnnotation) {
            departureTimeText.text = start
            arrivalTimeText.text = end
        } else {
            departureTimeText.hint = start
            arrivalTimeText.hint = end
        }

        departureLayout.setOnClickListener {
            val timePickerDialog = RangeTimePickerDialog(
                context, { _, hourOfDay, minute ->
                    start = String.format("%02d:%02d", hourOfDay, minute)
                    departureTimeText.text = start
                    updateSaveButton(hasCompleteInput())
                }, start, true
            )
            // The departure picker is bounded by the story's own start and by the arrival
            // currently chosen.
            timePickerDialog.setMinTime(formatDateString(story.startedAt))
            timePickerDialog.setMaxTime(end)
            timePickerDialog.setTitle(R.string.departure_time)
            timePickerDialog.show()
        }

        arrivalLayout.setOnClickListener {
            val timePickerDialog = RangeTimePickerDialog(
                context, { _, hourOfDay, minute ->
                    end = String.format("%02d:%02d", hourOfDay, minute)
                    arrivalTimeText.text = end
                    updateSaveButton(hasCompleteInput())
                }, end, true
            )
            // The arrival picker is bounded by the departure currently chosen and by the story's
            // own finish.
            timePickerDialog.setMinTime(start)
            timePickerDialog.setMaxTime(formatDateString(story.finishedAt))
            timePickerDialog.setTitle(R.string.arrival_time)
            timePickerDialog.show()
        }
    }

    private fun setupModeOfTransport() {
        // The label colour is used as a tint on the mode icon.
        val color = label.color.value

        val modeSection = binding.userGapAnnotationModeOfTransportLayout
        val icon = modeSection.publicTransportIcon
        icon.setColorFilter(color)
        icon.layout(0, 0, 0, 0)
        label.let {
            imageManager.loadLabelIcon(it, icon)
        }

        // This runs again on every story update, so the click listener is replaced each time
        // rather than added to.
        modeSection.container.setOnClickListener {
            hideKeyboard()
            val current = modeSection.publicTransportMode.text
            // With no mode chosen yet the picker is titled generically; otherwise it shows the
            // current label name marked as selected.
            val title = if (current.isEmpty()) {
                getString(R.string.mode_of_transport)
            } else {
                String.format("%s (%s)", label.name, getString(R.string.dialog_selected))
            }
            // This fragment becomes the picker's target, which is how the updated story can come
            // back through onStoryUpdated.
            showFragmentDialog(
                ModePickerDialog.newInstance(title, storyline.labels.toList(), story), this
            )
        }
        binding.linearLayout.setOnClickListener {
            hideKeyboard()
        }

        // Once a mode exists, the icon is shown and the mode text is moved to the end of the icon
        // and set in normal weight.
        story.mode?.let {
            mode = it
            icon.visibility = View.VISIBLE
            val text = modeSection.publicTransportMode
            val layout = text.layoutParams as RelativeLayout.LayoutParams
            layout.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layout.addRule(RelativeLayout.END_OF, R.id.public_transport_icon)
            text.layoutParams = layout
            text.setTypeface(null, Typeface.NORMAL)
            text.text = story.toMode(requireContext(), storyline.labels).name
        }
    }

    private fun setupReason() {
        val reasonSection = binding.userGapAnnotationReasonLayout
        // Only values 1 to 5 check a button, and any other stored reason is kept but leaves every
        // button unchecked.
        story.reason?.let {
            reason = it
            when (it) {
                1 -> reasonSection.reason1Button.isChecked = true
                2 -> reasonSection.reason2Button.isChecked = true
                3 -> reasonSection.reason3Button.isChecked = true
                4 -> reasonSection.reason4Button.isChecked = true
                5 -> reasonSection.reason5Button.isChecked = true
            }
        }
        // Reason clicks do not refresh the Save button, because the reason is not part of
        // hasCompleteInput.
        reasonSection.reason1Button.setOnClickListener { reason = 1 }
        reasonSection.reason2Button.setOnClickListener { reason = 2 }
        reasonSection.reason3Button.setOnClickListener { reason = 3 }
        reasonSection.reason4Button.setOnClickListener { reason = 4 }
        reasonSection.reason5Button.setOnClickListener { reason = 5 }
    }

    private fun createDialog(): AlertDialog {
        // If the target fragment is not a GapAnnotationListener, both buttons only close the
        // dialog and nothing is reported.
        val listener = targetFragment as? GapAnnotationListener
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                val annotation = buildAnnotation()
                listener?.let {
                    // The two checks are independent, so a story flagged both ways gets both
                    // callbacks, and a story flagged neither way gets only onCloseActions.
                    if (story.isGap) {
                        it.onAnnotationSelected(annotation)
                    }

                    if (story.isUserGapAnnotation) {
                        it.onAnnotationEdited(story.uuid, annotation)
                    }

                    it.onCloseActions()
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.onCloseActions() }
            .create()
    }

    private fun buildAnnotation(): UserGapAnnotation {
        val departure = readDepartureTime()
        val arrival = readArrivalTime()
        val start = readStartStation()
        val end = readEndStation()
        // The same system zone id is recorded for both the start and the finish.
        val zoneId = ZoneId.systemDefault().toString()
        val attributes = UserGapAnnotationAttributes(
            reason = reason,
            mode = mode,
            finishedAt = arrival,
            startedAt = departure,
            startStationName = start,
            endStationName = end,
            startedAtTimezone = zoneId,
            finishedAtTimezone = zoneId,
        )
        return UserGapAnnotation(UserGapAnnotationData(attributes))
    }

    /**
     * Applies the picked hour and minute to the date of story.finishedAt and then gives it the
     * device zone while keeping the local wall time; for example, finishedAt of 10:00 with text
     * "09:45" yields the same date at 09:45 in the system zone. Empty text yields "".
     */
    private fun readArrivalTime(): String =
        binding.timePickerSection.userGapAnnotationArrivalTimePicker.text.let { time ->
            if (time.isNotEmpty()) {
                val hour = getHourOf(binding.timePickerSection.userGapAnnotationArrivalTimePicker.text.toString())
                val minute =
                    getMinuteOf(binding.timePickerSection.userGapAnnotationArrivalTimePicker.text.toString())
                return parseZonedDateTime(story.finishedAt)
                    .withMinute(minute)
                    .withHour(hour)
                    .withZoneSameLocal(ZoneId.systemDefault())
                    .toString()
            }
            return ""
        }

    /**
     * Works the same way as readArrivalTime, but the picked time is applied to the date of
     * story.startedAt.
     */
    private fun readDepartureTime(): String =
        binding.timePickerSection.userGapAnnotationDepartureTimePicker.text.let { time ->
            if (time.isNotEmpty()) {
                val hour = getHourOf(binding.timePickerSection.userGapAnnotationDepartureTimePicker.text.toString())
                val minute =
                    getMinuteOf(binding.timePickerSection.userGapAnnotationDepartureTimePicker.text.toString())
                return parseZonedDateTime(story.startedAt)
                    .withMinute(minute)
                    .withHour(hour)
                    .withZoneSameLocal(ZoneId.systemDefault())
                    .toString()
            }
            return ""
        }

    /**
     * The station fields are read fresh on each call, so the annotation always uses whatever the
     * user last typed.
     */
    private fun readEndStation(): String =
        binding.stationsSection.userGapAnnotationEndStationLayout.findViewById<EditText>(R.id.user_gap_annotation_end_station).text.toString()

    private fun readStartStation(): String =
        binding.stationsSection.userGapAnnotationStartStationLayout.findViewById<EditText>(R.id.user_gap_annotation_start_station).text.toString()

    private fun hideKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Stations are counted as filled as soon as they are non-empty, and the times only once they
     * are shown as text rather than as hints.
     */
    private fun hasCompleteInput(): Boolean =
        (mode.isNotEmpty() && readStartStation().isNotEmpty() && readEndStation().isNotEmpty()
                && readDepartureTime().isNotEmpty()
                && readArrivalTime().isNotEmpty())

    private fun showFragmentDialog(dialog: DialogFragment, fragment: Fragment) {
        // The request code 100 is the one the mode picker receives along with this fragment as its
        // target.
        dialog.setTargetFragment(fragment, 100)
        dialog.show(fragment.parentFragmentManager, "dialogTag")
    }

    private fun updateSaveButton(enabled: Boolean) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).run {
            // Besides being disabled, the button is drawn at half opacity so its state is visible.
            alpha = if (enabled) 1.0f else 0.5f
            isEnabled = enabled
        }
    }

    /**
     * Packs the three values into the arguments Bundle that onCreate reads back under the same
     * keys.
     */
    companion object Factory {
        private const val ARG_LABEL = "key_label"
        private const val ARG_STORY = "key_story"
        private const val ARG_STORYLINE = "key_storyline"

        fun newInstance(
            label: Label,
            story: Story,
            storyline: StorylineCollection
        ): UserGapAnnotationDialog = UserGapAnnotationDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_LABEL, label)
                putSerializable(ARG_STORY, story.copy())
                putSerializable(ARG_STORYLINE, storyline)
            }
        }
    }
}
