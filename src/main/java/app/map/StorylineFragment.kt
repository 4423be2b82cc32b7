/*
 * Shows a tracked storyline on a map, with a calendar in the app bar and a bottom sheet that holds
 * a story list and a summary strip. Data flows one way. LiveData from the storyline and map view
 * models is observed here and pushed into the list adapter, the map controller, the calendar state
 * and the peek views. User actions flow the other way. Taps from the adapter, map overlays,
 * calendar, bottom sheet and picker dialogs arrive through the implemented listener interfaces and
 * are forwarded to the view model. The MapView lifecycle is forwarded by hand. The calendar and
 * bottom-sheet listeners are attached in onResume and detached in onPause.
 */
package app.map

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.MapView
import com.google.android.material.snackbar.Snackbar
import once.Event
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.util.viewBinding
import de.solvaren.solvaren.views.ScrollerLinearLayoutManager
import app.picker.EditStationDialog
import app.picker.MergeStoryDialog
import app.picker.ModePickerDialog
import app.picker.PurposePickerDialog
import app.picker.RemoveStoryDialog
import app.picker.UserGapAnnotationDialog
import app.picker.GapAnnotationListener
import app.picker.StoryListener
import app.picker.StoryUpdateListener
import app.statistics.ui.StorylineAdapter
import app.ui.binding.StorylineBinding
import app.storymap.DateUtils
import app.storymap.DialogHelper
import app.storymap.formatKilometers
import app.tracking2.MapMarkerLoader
import app.tracking2.TrackingEventHandler
import navigation.StoryActionListener

import app.time.AppClock
import app.session.Session
import app.injection.AppComponent
import app.calendar.CalendarState
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Implements every listener interface itself, so the adapter, map controller, bottom sheet,
 * calendar and dialogs all call back into this one object, which then calls the storyline view
 * model.
 */
class StorylineFragment : Fragment(),
    BottomSheetController.BottomSheetListener,
    CalendarState.CalendarListener,
    StorylineAdapter.Listener,
    StorylineMapController.OverlayClickListener,
    StoryActionListener,
    StoryUpdateListener,
    StoryListener,
    GapAnnotationListener {

    /**
     * Used by both lazy view models below, so it must be injected in onCreate before either is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageManager: MapMarkerLoader

    /**
     * Bound to the MapView in setupMap; it receives the full storyline or the one selected story
     * to draw.
     */
    @Inject
    lateinit var mapState: StorylineMapController

    @Inject
    lateinit var trackerManager: TrackingEventHandler

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var appClock: AppClock

    /**
     * Its currentHeight sets the map's bottom padding, and it reports expand and collapse here
     * only while the fragment is resumed.
     */
    @Inject
    lateinit var bottomSheetState: BottomSheetController

    /**
     * Scoped to this fragment; lazy so that creation waits until the factory has been injected.
     */
    private val storylineViewModel: StorylineViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StorylineViewModel::class.java)
    }

    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance.
     */
    private val mapViewModel: MapViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(MapViewModel::class.java)
    }

    /**
     * Holds the host activity only when it implements Listener; otherwise it stays null and the
     * calls that use it do nothing.
     */
    private var listener: Listener? = null

    private var storyAdapter: StorylineAdapter? = null

    private var binding: StorylineBinding by viewBinding()

    /**
     * Assigned by setupAppBar during onViewCreated; onResume, the observers and the sheet
     * callbacks all assume that has happened.
     */
    private lateinit var calendarState: CalendarState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field or lazy view model is touched, because later
        // callbacks read them unguarded.
        AppComponent.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StorylineBinding.inflate(inflater, container, false)
        // The MapView needs its own onCreate call with its own saved state, which
        // onSaveInstanceState nests under MAP_VIEW_STATE_BUNDLE; on first creation the bundle is
        // null.
        binding.mapView.onCreate(savedInstanceState?.getBundle(MAP_VIEW_STATE_BUNDLE))
        return binding.root
    }

    /**
     * The map is cleared and destroyed before super, while the view still exists; the view-bound
     * delegate has already dropped the binding by then, so the map view is found in the view.
     */
    override fun onDestroyView() {
        mapState.clearMap()
        requireView().findViewById<MapView>(R.id.map_view).onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        val appBar = binding.appBarLayout.appBar
        // Paired with the add in onResume, so the calendar gets app bar offset changes only while
        // resumed.
        appBar.removeOnOffsetChangedListener(calendarState)

        bottomSheetState.clearListener()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        val appBar = binding.appBarLayout.appBar
        appBar.addOnOffsetChangedListener(calendarState)
        // Refreshes the calendar's notion of today on every resume, so a day change while
        // backgrounded shows up.
        calendarState.setToday(storylineViewModel.now())

        bottomSheetState.setListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The MapView writes into a separate bundle that is stored under one key, keeping its
        // entries apart from the fragment's own; onCreateView reads it back.
        val mapViewBundle = Bundle(outState)
        binding.mapView.onSaveInstanceState(mapViewBundle)
        outState.putBundle(MAP_VIEW_STATE_BUNDLE, mapViewBundle)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        // Reloads the storyline each time the fragment becomes visible again.
        storylineViewModel.refreshStoryline()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here, by asking the host; other items fall through to
        // the default handling.
        return when (item.itemId) {
            R.id.menu_settings -> {
                listener?.onSettingsRequested()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the calendar state must exist before observers or onResume use it, and
        // the map reads the sheet height after the sheet has been attached.
        setupToolbar()
        setupAppBar()
        setupBottomSheetListeners()
        setupConfirmButton()
        setupRecyclerView()
        setupTrackingOffClick()
        setupMap()
    }

    private fun setupToolbar() {
        // A hard cast, so a host that is not an AppCompatActivity throws here.
        val appCompatActivity = (activity as AppCompatActivity)
        appCompatActivity.setSupportActionBar(binding.appBarLayout.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(true)
    }

    private fun setupConfirmButton() {
        val context = requireContext()
        // Runs only after the user accepts the confirmation dialog, not on the button press
        // itself.
        val onConfirmed = {
            storylineViewModel.confirmStoryline()
        }
        binding.confirmFab.setOnClickListener {
            DialogHelper.showConfirmAllItemsDialog(context, session, onConfirmed)
        }
    }

    private fun setupMap() {
        // The initial bottom padding equals the sheet's height at this moment; this fragment
        // receives overlay clicks.
        mapState.bind(
            binding.mapView,
            MapPadding(bottom = bottomSheetState.currentHeight),
            this
        )
    }

    private fun setupAppBar() {
        // Shadows the fragment binding with the app bar's nested binding, so the arguments below
        // refer to app bar views.
        val binding = binding.appBarLayout
        // Starts on the last day that has tracks instead of today.
        calendarState = CalendarState(
            delegate = this,
            resources = resources,
            appClock = appClock,
            selectedDate = storylineViewModel.getLastDayWithTracks(),
            appBarLayout = binding.appBar,
            toolbarContainer = binding.toolbarContainer,
            toolbarTitle = binding.toolbarTitle,
            monthView = binding.viewMonthText,
            calendarArrow = binding.datePickerArrow,
            calendarView = binding.calendarView
        )
    }

    private fun setupBottomSheetListeners() {
        bottomSheetState.attachSheet(binding.bottomSheet)

        val peekSheet = binding.bottomSheetLayout
        // The storyline summary and the single-story summary both toggle the sheet; only one of
        // them is visible at a time.
        peekSheet.peekStorylineLayout.getRoot().setOnClickListener(::onBottomSheetClick)
        peekSheet.peekStoryLayout.getRoot().setOnClickListener(::onBottomSheetExpand)
        peekSheet.peekPrevious.setOnClickListener(::onPreviousClick)
        peekSheet.peekNext.setOnClickListener(::onNextClick)
    }

    private fun setupTrackingOffClick() {
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener {
            mapViewModel.startTracking(activity)
        }
    }

    private fun setupRecyclerView() {
        storyAdapter = createStoryAdapter()
        val recyclerView = binding.bottomSheetLayout.recyclerView
        recyclerView.adapter = storyAdapter
        // changeDuration 0 disables change animations when a row is rebound, while inserts,
        // removals and moves animate for 120 ms.
        recyclerView.layoutManager = ScrollerLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL)
        (recyclerView.itemAnimator)?.apply {
            changeDuration = 0
            addDuration = 120
            removeDuration = 120
            moveDuration = 120
        }
    }

    private fun hasSelectedStory(): Boolean {
        // Read synchronously from the LiveData value, so it reflects the last dispatched
        // selection.
        return storylineViewModel.selectedStory.value != null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for a new view.
        observeTrackingState()
        observeViewModel()
    }

    private fun observeTrackingState() {
        mapViewModel.trackingOffVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                showTrackingOff()
            } else {
                hideTrackingOff()
            }
        }

        mapViewModel.trackingChanged.observe(viewLifecycleOwner) {
            updateTrackingText()
        }
    }

    private fun observeViewModel() {
        // Function references keep each LiveData stream mapped to exactly one render method.
        storylineViewModel.days.observe(viewLifecycleOwner, ::showDays)
        storylineViewModel.unconfirmedDaysCount.observe(viewLifecycleOwner, ::notifyTrackCount)
        storylineViewModel.storyline.observe(viewLifecycleOwner, ::showStoryline)
        storylineViewModel.footer.observe(viewLifecycleOwner, ::updateSelectedTitle)
        storylineViewModel.selectedStory.observe(viewLifecycleOwner, ::updateSelectedStory)
        storylineViewModel.storylineUnfinished.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                showRecordFab()
            } else {
                hideRecordFab()
            }
        }
        storylineViewModel.emptyContentMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showNoData(message)
            } else {
                hideNoData()
            }
        }

        storylineViewModel.hasPrevious.observe(viewLifecycleOwner) { hasPrevious ->
            if (hasPrevious) {
                showPeekPrevious()
            } else {
                hidePeekPrevious()
            }
        }

        storylineViewModel.hasNext.observe(viewLifecycleOwner) { hasNext ->
            if (hasNext) {
                showPeekNext()
            } else {
                hidePeekNext()
            }
        }

        storylineViewModel.loading.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // Errors arrive wrapped in an Event, and showMessage skips the snackbar when take() yields
        // nothing.
        storylineViewModel.errorEvent.observe(viewLifecycleOwner, ::showMessage)
        storylineViewModel.selectedDate.observe(viewLifecycleOwner, ::selectDate)
    }

    private fun updateSelectedStory(story: Story?) {
        // With no storyline loaded, a selection change is ignored; showStoryline later shows the
        // storyline summary unless a story is selected.
        val storyline = storylineViewModel.storyline.value ?: return
        if (story == null) {
            storyAdapter?.clearSelection()
            // Clearing the selection redraws the whole storyline on the map and switches back to
            // the storyline summary.
            mapState.setStoryline(storyline)
            showStorylinePeek()
        } else {
            storyAdapter?.selectStory(story)
            // Only stories with geometry are highlighted on the map; the others are still selected
            // in the list and shown in the peek.
            if (story.geometry != null) {
                mapState.selectStory(story)
            }
            bindStoryPeek(story)
            showStoryPeek()
        }
    }

    private fun showMessage(event: Event<Int>) {
        val messageId = event.take() ?: return
        Snackbar.make(binding.root, getString(messageId), Snackbar.LENGTH_LONG).show()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // Loading blocks touches on the whole window; hideProgress lifts the block again.
        setTouchEnabled(false)
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        setTouchEnabled(true)
    }

    private fun showStoryPeek() {
        val peekSheet = binding.bottomSheetLayout
        // The two peek layouts are mutually exclusive, one GONE and the other VISIBLE.
        peekSheet.peekStorylineLayout.getRoot().visibility = View.GONE
        peekSheet.peekStoryLayout.getRoot().visibility = View.VISIBLE
    }

    private fun showStorylinePeek() {
        val peekSheet = binding.bottomSheetLayout
        peekSheet.peekStorylineLayout.getRoot().visibility = View.VISIBLE
        peekSheet.peekStoryLayout.getRoot().visibility = View.GONE
    }

    private fun showNoData(message: Int) {
        binding.bottomSheetLayout.noDataLayout.run {
            root.visibility = View.VISIBLE
            noDataText.text = getString(message)
        }
    }

    private fun selectDate(localDate: ZonedDateTime) {
        // The calendar is refreshed before the new date is applied, and the sheet then expands to
        // show that day.
        calendarState.update()
        calendarState.setSelectedDate(localDate)
        bottomSheetState.expand()
    }

    private fun showDays(days: List<Day>) {
        calendarState.setDays(days)
        calendarState.update()
    }

    private fun updateSelectedTitle(title: String?) {
        storyAdapter?.setFooterText(title)
    }

    private fun notifyTrackCount(unfinishedTracksCount: Int) {
        listener?.onTrackCountChanged(unfinishedTracksCount)
    }

    private fun showTrackingOff() {
        updateTrackingText()
        binding.trackingOffLayout.root.visibility = View.VISIBLE
    }

    private fun hideTrackingOff() {
        binding.trackingOffLayout.root.visibility = View.GONE
    }

    private fun updateTrackingText() {
        val root = binding.trackingOffLayout.root
        val text: TextView = root.findViewById(R.id.tracking_off_text_view)
        // The banner text depends on whether the tracking handler reports a valid tracking state.
        if (trackerManager.isTrackingValid) {
            text.text = getString(R.string.tracking_turned_off)
        } else {
            text.text = getString(R.string.recording_inactive_banner)
        }
    }

    private fun showRecordFab() {
        binding.confirmFab.show()
    }

    private fun hideRecordFab() {
        binding.confirmFab.hide()
    }

    private fun bindStorylinePeek(storyline: StorylineCollection) {
        val peekSheet = binding.bottomSheetLayout.peekStorylineLayout

        peekSheet.peekDistance.text = storyline.distance.formatKilometers()
        val tracksCount = storyline.tracksCount
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 1 picks the singular string and 3 yields the plural form containing "3".
        peekSheet.peekCount.text = resources.getQuantityString(R.plurals.tracks_count, tracksCount, tracksCount)
        peekSheet.peekDuration.text = DateUtils.formatDurationMillis(storyline.duration)
    }

    private fun bindStoryPeek(story: Story) {
        val storyline = storylineViewModel.storyline.value ?: return
        val peekSheet = binding.bottomSheetLayout.peekStoryLayout.storyTextualLayout
        val label = story.toLabel(requireContext(), storyline)
        peekSheet.modeName.text = label.name
        // The label colour is applied to the mode name and to both station texts so they match.
        peekSheet.modeName.setTextColor(label.color.value)
        peekSheet.startStation.setTextColor(label.color.value)
        peekSheet.endStation.setTextColor(label.color.value)
        peekSheet.time.text = formatTimeRange(story)
        peekSheet.duration.text = DateUtils.formatDurationBetween(story.startedAt, story.finishedAt)
        peekSheet.distance.text = story.length.formatKilometers()
        // Distance is shown only for tracks; for other story kinds the view is removed from
        // layout.
        peekSheet.distance.visibility = if (story.isTrack) View.VISIBLE else View.GONE
    }

    private fun formatTimeRange(story: Story): String {
        val start = DateUtils.formatDateString(story.startedAt)
        val end = DateUtils.formatDateString(story.finishedAt)
        // For example, a start of "08:10" and an end of "08:40" become "08:10 - 08:40", in
        // whatever format DateUtils produces.
        return String.format("%s - %s", start, end)
    }

    private fun showStoryline(storyline: StorylineCollection) {
        storyAdapter?.submitStoryline(storyline)
        mapState.setStoryline(storyline)
        bindStorylinePeek(storyline)
        // When the storyline reloads while a story is selected, the story summary stays in place
        // instead of being replaced.
        if (!hasSelectedStory()) {
            showStorylinePeek()
        }
    }

    private fun createStoryAdapter(): StorylineAdapter {
        return StorylineAdapter(requireContext(), imageManager).apply {
            // Registers this fragment so row actions such as edit, merge, remove and mode taps
            // come back to the methods below.
            setListener(this@StorylineFragment)
        }
    }

    private fun onBottomSheetClick(view: View) {
        bottomSheetState.toggle()
    }

    private fun onBottomSheetExpand(view: View) {
        bottomSheetState.toggle()
    }

    private fun onPreviousClick(view: View) {
        storylineViewModel.movePrevious()
    }

    private fun onNextClick(view: View) {
        storylineViewModel.moveNext()
    }

    private fun showPeekNext() {
        binding.bottomSheetLayout.peekNext.visibility = View.VISIBLE
    }

    private fun showPeekPrevious() {
        binding.bottomSheetLayout.peekPrevious.visibility = View.VISIBLE
    }

    private fun hidePeekNext() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the neighbouring peek views do
        // not shift.
        binding.bottomSheetLayout.peekNext.visibility = View.INVISIBLE
    }

    private fun hidePeekPrevious() {
        binding.bottomSheetLayout.peekPrevious.visibility = View.INVISIBLE
    }

    private fun hideNoData() {
        binding.bottomSheetLayout.noDataLayout.root.visibility = View.GONE
    }

    private fun showDialog(dialog: DialogFragment, target: Fragment) {
        // Request code 100 and the target fragment let the dialog reach this fragment through the
        // listener interfaces it implements.
        dialog.setTargetFragment(target, 100)
        // Shown in the target's parent fragment manager under one fixed tag for all dialog kinds.
        dialog.show(target.parentFragmentManager, "dialogTag")
    }

    private fun setTouchEnabled(enabled: Boolean) {
        if (!enabled) {
            // Block touches on the window while loading
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // Re-enable touches after 3 seconds as a safeguard
            val handler = Handler(Looper.getMainLooper())
            // Runs on the main looper even if loading has already ended; clearing the flag again
            // then has no further effect, and a detached fragment has a null activity, so nothing
            // happens.
            handler.postDelayed({
                activity?.window?.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }, 3000)
        } else {
            activity?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    /**
     * Implemented by the host activity; onAttach picks it up.
     */
    interface Listener {
        fun onTrackCountChanged(unfinishedTracksCount: Int)
        fun onSettingsRequested()
    }

    override fun onAnnotationSelected(userGapAnnotation: UserGapAnnotation) {
        storylineViewModel.addUserGapAnnotation(userGapAnnotation)
    }

    override fun onStoryCleared() {
        storylineViewModel.clearSelection()
    }

    /**
     * Always false, so this screen never reports a back step of its own.
     */
    override fun canGoBack(): Boolean
        = false

    /**
     * Closing the action UI goes through refresh, so the same permission check applies.
     */
    override fun onCloseActions() {
        refresh()
    }

    override fun onDateSelected(date: ZonedDateTime) {
        storylineViewModel.selectDate(date)
    }

    override fun onMergeStory(story: Story) {
        showDialog(MergeStoryDialog.newInstance(story), this)
    }

    override fun onExpanded() {
        bottomSheetState.collapse()
    }

    /**
     * When allowed, an expanded sheet reloads the selected date, or now if none is set, while a
     * collapsed sheet is only expanded. With no story selected and the sheet expanded, nothing
     * happens.
     */
    override fun refresh() {
        if (!isRefreshAllowed()) return
        if (bottomSheetState.isExpanded) {
            val selectedDate = storylineViewModel.selectedDate.value ?: storylineViewModel.now()
            storylineViewModel.selectDate(selectedDate)
        } else {
            bottomSheetState.expand()
        }
    }

    override fun isRefreshAllowed(): Boolean
        {
            /*
              Allow refresh if a story is selected or the bottom sheet is not expanded
             */
            return hasSelectedStory() || !bottomSheetState.isExpanded
        }

    /**
     * The update is sent first and then refresh runs, so a reload sees the edited story.
     */
    override fun onStoryUpdated(story: Story) {
        storylineViewModel.updateStory(story)
        onCloseActions()
    }

    override fun onModeClicked(story: Story) {
        val storyline = storylineViewModel.storyline.value ?: return
        val title = story.toLabel(requireContext(), storyline).name
        // The dialog title comes from the story's label, built against the current storyline.
        showDialog(ModePickerDialog.newInstance(title, storyline.modes, story), this@StorylineFragment)
    }

    override fun onEditStory(story: Story) {
        val storyline = storylineViewModel.storyline.value ?: return
        val label: Label = story.toLabel(requireContext(), storyline)
        // Only public-transport stories with both stations known qualify for the station editor.
        val hasStartAndEnd = story.publicTransport && story.startStation != null && story.endStation != null
        val selected = String.format(
            "%s (%s)",
            label.name,
            getString(R.string.dialog_selected),
        )

        // The first matching branch wins: a public-transport story with both stations opens the
        // station editor even when it is also a track, gaps and user gap annotations share one
        // dialog, and anything else gets the purpose picker.
        val dialog = when {
            hasStartAndEnd -> EditStationDialog.newInstance(label, story, storyline)
            story.isTrack -> ModePickerDialog.newInstance(selected, storyline.modes, story)
            story.isGap -> UserGapAnnotationDialog.newInstance(label, story, storyline)
            story.isUserGapAnnotation -> UserGapAnnotationDialog.newInstance(label, story, storyline)
            else -> PurposePickerDialog.newInstance(label.name, storyline.purposes, story)
        }

        showDialog(dialog, this@StorylineFragment)
    }

    override fun onFeedbackStory(story: Story) {
        storylineViewModel.selectStory(story)
    }

    /**
     * Maps a map overlay id back to its story and selects it; unknown ids or an unloaded storyline
     * are ignored.
     */
    override fun onOverlayClick(mapId: String) {
        val storyline = storylineViewModel.storyline.value ?: return
        val story = storyline.findStory(mapId) ?: return
        onFeedbackStory(story)
    }

    override fun onAnnotationEdited(uuid: String, userGapAnnotation: UserGapAnnotation) {
        storylineViewModel.updateUserGapAnnotation(uuid, userGapAnnotation)
    }

    override fun onStoryChanged(story: Story) {
        storylineViewModel.updateStations(story)
    }

    override fun onRemoveStory(story: Story) {
        showDialog(RemoveStoryDialog.newInstance(story), this@StorylineFragment)
    }

    override fun onCollapsed() {
        /* Noop */
    }

    /**
     * The calendar is redrawn when the sheet expands, and the map padding follows the new sheet
     * height.
     */
    override fun onSheetExpanded() {
        calendarState.update()
        updateMapPadding()
    }

    override fun onSheetCollapsed() {
        updateMapPadding()
    }

    /**
     * Recomputes the map's bottom padding from the sheet's current height after each expand or
     * collapse.
     */
    private fun updateMapPadding() {
        mapState.updatePadding(MapPadding(bottom = bottomSheetState.currentHeight))
    }

    companion object {
        /**
         * The key under which the MapView's own saved state is nested in the fragment's state
         * bundle.
         */
        private const val MAP_VIEW_STATE_BUNDLE = "mapViewSateBundle"
    }
}
