/*
 * Keeps the state of a day-by-day storyline screen: the fetched days, the selected date, an
 * optional selected story, and the loaded storyline with its modes and purposes. Fetching days
 * feeds DaySelectionState and picks a default date only when none is set yet. Selecting a new date
 * loads that date's storyline, which then recomputes the empty message, footer, unfinished flag
 * and arrow state. Each server call runs in viewModelScope, cancels the earlier job of its own
 * kind, switches loading on and off, and reports failures through errorEvent. Most successful
 * edits call refreshStoryline to reload both days and storyline, and navigation steps by story
 * while one is selected, otherwise by day.
 */
package app.map

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.Result
import app.api.getOrThrow
import app.attributes.AttributesRepository
import app.tracking2.DeviceInfo
import app.time.AppClock
import app.calendar.DaySelectionState
import once.Event
import app.session.Session
import app.storyline.StorylineRepository
import app.storymap.formatDateOnly
import app.storymap.formatDateTime
import app.storymap.fromMillis
import app.storymap.isSameDay
import app.storymap.toMillis
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

/**
 * ViewModel related to storyline components, i.e. days and stories.
 */

class StorylineViewModel(
    private val attributesRepository: AttributesRepository,
    private val storylineRepository: StorylineRepository,
    private val daySelectionState: DaySelectionState,
    private val deviceInfo: DeviceInfo,
    private val session: Session,
    private val appClock: AppClock,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Written only by setDays, so it always matches the list handed to daySelectionState.
     */
    val days = MutableLiveData<List<Day>>()

    val selectedDate =
        MutableLiveData<ZonedDateTime>()

    /**
     * Null means the whole day is shown; a non-null value makes moveNext, movePrevious and the
     * arrow flags work on stories instead of days.
     */
    val selectedStory = MutableLiveData<Story?>()

    val storyline = MutableLiveData<StorylineCollection>()

    /**
     * True only when a storyline is loaded and reports itself unconfirmed; with no storyline
     * loaded it is false.
     */
    val storylineUnfinished = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    val hasNext = MutableLiveData<Boolean>()

    val hasPrevious = MutableLiveData<Boolean>()

    /**
     * String resource id chosen by getEmptyContentMessage, or null when the loaded storyline has
     * stories.
     */
    val emptyContentMessage = MutableLiveData<Int?>()

    val unconfirmedDaysCount = MutableLiveData<Int>()

    /**
     * Carries the message resource id that ApiError maps from the failing ApiException.
     */
    val errorEvent = MutableLiveData<Event<Int>>()

    val footer = MutableLiveData<String?>()

    /**
     * Each kind of request has its own job slot, so a new request cancels only the previous one of
     * the same kind, and different kinds can run at the same time.
     */
    private var stationsJob: Job? = null

    private var stayJob: Job? = null

    private var addGapJob: Job? = null

    private var updateGapJob: Job? = null

    private var deleteGapJob: Job? = null

    private var daysJob: Job? = null

    private var storiesJob: Job? = null

    /**
     * Shared by confirmStoryline and confirmStory, so confirming a single story cancels a pending
     * whole-day confirmation, and the reverse.
     */
    private var confirmJob: Job? = null

    private var trackJob: Job? = null

    /**
     * Reads the millis stored by saveLastDayWithTracks; if nothing is stored yet, the current time
     * stands in, so the result is today.
     */
    fun getLastDayWithTracks() = session.getLong(
        R.string.pref_last_day_with_tracks,
        now().toMillis(),
    ).let { fromMillis(it) }

    fun moveNext() {
        if (selectedStory.value != null) {
            selectNextStory()
        } else {
            selectNextDay()
        }
    }

    fun movePrevious() {
        if (selectedStory.value != null) {
            selectPreviousStory()
        } else {
            selectPreviousDay()
        }
    }

    /**
     * Both jobs start at once; load uses the currently selected date and does nothing if none is
     * set, in which case the days fetch selects a default date and that selection triggers the
     * load.
     */
    fun refreshStoryline() {
        fetchDays()
        load()
    }

    fun addUserGapAnnotation(userGapAnnotation: UserGapAnnotation) {
        addGapJob?.cancel()
        addGapJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.addUserGapAnnotation(userGapAnnotation)) {
                is Result.Success -> refreshStoryline()
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Ignores stories whose uuid is not in the loaded storyline. An unconfirmed story is confirmed
     * on the server first and only selected once that succeeds.
     */
    fun selectStory(story: Story) {
        val stories = storyline.value
        if (stories?.findStory(story.uuid) != null) {
            if (story.confirmed) {
                setSelectedStory(story)
            } else {
                confirmStory(story)
            }
        }
    }

    /**
     * Drops the story selection, so the map and the arrows go back to the whole day.
     */
    fun clearSelection() {
        selectedStory.value = null
        refreshNavigationState()
    }

    /**
     * Flags and arrows are recomputed against the storyline still loaded for the old date; the
     * load for the new date refreshes them again. Picking the same date again only drops the story
     * selection.
     */
    fun selectDate(selectedDate: ZonedDateTime) {
        val oldDate = this.selectedDate.value
        if (selectedStory.value != null) {
            selectedStory.value = null
        }
        storylineUnfinished.value = getIsStorylineUnfinished()
        refreshNavigationState()
        if (selectedDate != oldDate) {
            setSelectedDate(selectedDate)
            load(selectedDate)
        }
    }

    /**
     * Confirms every story in the loaded storyline. On success, re-selecting the date clears any
     * story selection before days and storyline are reloaded.
     */
    fun confirmStoryline(date: ZonedDateTime? = null) {
        // Use date or selected date
        val dateToConfirm = date ?: selectedDate.value ?: return
        val storylineData = storyline.value ?: return
        val confirmDay = buildConfirmDay(storylineData.stories)

        confirmJob?.cancel()
        confirmJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.confirmDay(confirmDay, dateToConfirm.formatDateOnly())) {
                is Result.Success -> {
                    selectDate(dateToConfirm)
                    refreshStoryline()
                }
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    fun updateStations(story: Story) {
        // Read-only stories are skipped silently, with no error event.
        if (isStoryReadOnly(story)) {
            return
        }
        stationsJob?.cancel()
        stationsJob = viewModelScope.launch {
            loading.value = true
            val updateStations = UpdateStations(story)
            when (val result = storylineRepository.updateStations(updateStations, story.id)) {
                is Result.Success -> Unit
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Picks the request by story kind; for a user gap annotation, the update sent is a delete.
     */
    fun updateStory(story: Story) {
        if (isStoryReadOnly(story)) {
            return
        }
        if (story.isTrack) {
            updateTrack(story)
        } else if (story.isUserGapAnnotation) {
            deleteUserGapAnnotation(story)
        } else {
            updateStay(story)
        }
    }

    /**
     * The three requests run one after another. getOrThrow turns an error result into an
     * ApiException, so the first failure skips the rest and leaves the current storyline in place.
     * Cancelling storiesJob keeps a slow response for an earlier date from overwriting a newer
     * one.
     */
    fun load(date: ZonedDateTime? = null) {
        val loadDate = date ?: selectedDate.value ?: return
        storiesJob?.cancel()
        storiesJob = viewModelScope.launch {
            loading.value = true
            try {
                val modeResponse = attributesRepository.getModes().getOrThrow()
                val purposeResponse = attributesRepository.getPurposes().getOrThrow()
                val storylineResponse = storylineRepository.getStoryline(loadDate.formatDateOnly()).getOrThrow()
                onStorylineLoaded(modeResponse, purposeResponse, storylineResponse)
            } catch (e: ApiException) {
                emitError(e)
            }
            loading.value = false
        }
    }

    fun updateUserGapAnnotation(uuid: String, userGapAnnotation: UserGapAnnotation) {
        updateGapJob?.cancel()
        updateGapJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.updateUserGapAnnotation(uuid, userGapAnnotation)) {
                is Result.Success -> refreshStoryline()
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Moves the selection in daySelectionState before reading it, so calling this has a side
     * effect even when the caller discards the result.
     */
    private fun getPreviousDayTime(): ZonedDateTime? {
        daySelectionState.selectPrevious()
        return daySelectionState.getSelectedDay()?.dateTime
    }

    private fun getNextStory(): Story? {
        val stories = storyline.value ?: return null
        // indexOf gives -1 when nothing is selected or the story is missing, so this yields index
        // 0, the first story. Example: with 3 stories and the story at index 2 selected, index 3
        // is out of range and the result is null.
        return stories.stories?.getOrNull(stories.stories.indexOf(selectedStory.value) + 1)
    }

    private fun getNextDayTime(): ZonedDateTime? {
        daySelectionState.selectNext()
        return daySelectionState.getSelectedDay()?.dateTime
    }

    private fun getPreviousStory(): Story? {
        val stories = storyline.value ?: return null
        // With nothing selected, -1 - 1 = -2, so the result is null rather than a story.
        return stories.stories?.getOrNull(stories.stories.indexOf(selectedStory.value) - 1)
    }

    private fun selectPreviousDay() {
        getPreviousDayTime()?.let { selectDate(it) }
    }

    private fun selectNextStory() {
        getNextStory()?.let { selectStory(it) }
    }

    private fun selectNextDay() {
        getNextDayTime()?.let { selectDate(it) }
    }

    private fun selectPreviousStory() {
        getPreviousStory()?.let { selectStory(it) }
    }

    private fun getIsStorylineUnfinished(): Boolean = storyline.value?.isConfirmed() == false

    /**
     * Only devices for which supportsBatteryOptimizationCheck returns true lock stories, and only
     * stories flagged as completely misdetected or as belonging to the previous day.
     */
    private fun isStoryReadOnly(story: Story) =
        deviceInfo.supportsBatteryOptimizationCheck() && (story.misdetectedCompletely || story.belongsToPrevious)

    private fun computeHasNext() = if (selectedStory.value != null) hasNextStory() else hasNextDay()

    private fun computeHasPrevious() =
        if (selectedStory.value != null) hasPreviousStory() else hasPreviousDay()

    /**
     * Order matters: having stories wins; then a day known to daySelectionState with no stories
     * counts as deleted content; otherwise the message differs for today and other dates.
     */
    private fun getEmptyContentMessage(storyline: StorylineCollection) = when {
        storyline.hasStories() -> null
        daySelectionState.getSelectedDay() != null -> R.string.storyline_screen_deleted_content
        isSameDay(now(), selectedDate.value) -> R.string.storyline_screen_empty_content_today
        else -> R.string.storyline_screen_empty_content
    }

    /**
     * Called after a story confirmation succeeds; the reload brings in the story's new confirmed
     * state.
     */
    private fun onStorySelected(story: Story) {
        setSelectedStory(story)
        refreshStoryline()
    }

    /**
     * Uses the first day's dateTime, or now when the list is empty. setDays runs before
     * selectDefaultDate so that selectDayByDate can find the day in daySelectionState.
     */
    private fun onDaysFetched(response: DaysResponse) {
        val days = response.days
        val date = days.firstOrNull()?.dateTime ?: now()
        setDays(days)
        saveUnconfirmedDaysCount(days)
        saveLastDayWithTracks(date)
        selectDefaultDate(date)
        refreshNavigationState()
    }

    private fun emitError(e: ApiException) {
        errorEvent.value = Event(ApiError.fromApiException(e).errorMessageId)
    }

    private fun onStorylineLoaded(
        modes: ModesResponse,
        purposes: PurposesResponse,
        storylineResponse: StorylineResponse,
    ) {
        val collection = StorylineCollection(
            storyline = storylineResponse.storyline,
            modes = modes.modes,
            purposes = purposes.purposes,
        )
        storyline.value = collection
        emptyContentMessage.value = getEmptyContentMessage(collection)
        // Renew current selected story object if any (fresh)
        selectedStory.value?.let { selectedStory.value = collection.findStory(it.uuid) }
        // If the selected story's uuid no longer appears in the new collection, the line above set
        // the selection to null, so the flags and arrows computed next fall back to day mode.
        storylineUnfinished.value = getIsStorylineUnfinished()
        footer.value = getFooter(collection)
        refreshNavigationState()
    }

    private fun setDays(days: List<Day>) {
        daySelectionState.setDays(days)
        this.days.value = days
    }

    private fun setSelectedDate(dateTime: ZonedDateTime) {
        daySelectionState.selectDayByDate(dateTime)
        selectedDate.value = dateTime
        refreshNavigationState()
    }

    /**
     * Sends the ids of all given stories with confirmed set to true; an empty list yields an empty
     * id array.
     */
    private fun buildConfirmDay(stories: List<Story>): ConfirmDay {
        val storyIds = stories.map { it.id }.toLongArray()
        return ConfirmDay(
            storylineIds = storyIds,
            confirmed = true,
        )
    }

    private fun getFooter(storyline: StorylineCollection): String? {
        // Zero means no transmission time is stored, and then no footer is shown; it also needs
        // stories and the last day with tracks to be the selected day.
        val lastTransmittedTimestamp = session.getLong(R.string.pref_last_transmitted_location_millis, 0)
        return if (lastTransmittedTimestamp != 0L && storyline.hasStories() && isLastDayWithTracksSelected()) {
            resources.getString(R.string.storyline_footer, lastTransmittedTimestamp.formatDateTime())
        } else {
            null
        }
    }

    private fun isLastDayWithTracksSelected() = isSameDay(selectedDate.value, getLastDayWithTracks())

    private fun confirmStory(story: Story) {
        val date = selectedDate.value ?: return
        val confirmDay = buildConfirmDay(listOf(story))

        confirmJob?.cancel()
        confirmJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.confirmDay(confirmDay, date.formatDateOnly())) {
                is Result.Success -> onStorySelected(story)
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Called after every change to the date, the story selection or the storyline, so that the
     * arrows match the current mode.
     */
    private fun refreshNavigationState() {
        hasNext.value = computeHasNext()
        hasPrevious.value = computeHasPrevious()
    }

    private fun hasNextDay() = daySelectionState.hasNext()

    private fun hasNextStory() = getNextStory() != null

    private fun hasPreviousDay() = daySelectionState.hasPrevious()

    private fun hasPreviousStory() = getPreviousStory() != null

    private fun selectDefaultDate(date: ZonedDateTime) {
        // Keeps the user's chosen date when days are fetched again, for example after
        // refreshStoryline.
        if (selectedDate.value != null) {
            return // Date has already been selected
        }
        selectDate(date)
    }

    private fun deleteUserGapAnnotation(story: Story) {
        deleteGapJob?.cancel()
        deleteGapJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.deleteUserGapAnnotation(story.uuid)) {
                is Result.Success -> refreshStoryline()
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun updateStay(story: Story) {
        stayJob?.cancel()
        stayJob = viewModelScope.launch {
            loading.value = true
            val updateStay = UpdateStay(story)
            when (val result = storylineRepository.updateStay(updateStay, story.id)) {
                is Result.Success -> refreshStoryline()
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun setSelectedStory(story: Story) {
        selectedStory.value = story
        refreshNavigationState()
    }

    private fun saveLastDayWithTracks(date: ZonedDateTime) {
        session.putLong(R.string.pref_last_day_with_tracks, date.toMillis())
    }

    private fun fetchDays() {
        daysJob?.cancel()
        daysJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.getDays()) {
                is Result.Success -> onDaysFetched(result.value)
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun updateTrack(story: Story) {
        trackJob?.cancel()
        trackJob = viewModelScope.launch {
            loading.value = true
            val updateTrack = UpdateTrack(story)
            when (val result = storylineRepository.updateTrack(updateTrack, story.id)) {
                is Result.Success -> refreshStoryline()
                is Result.Error -> emitError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Every today comparison and default date goes through appClock, so this clock decides what
     * counts as today.
     */
    fun now() = appClock.now()

    private fun saveUnconfirmedDaysCount(days: List<Day>) {
        // Stored in session as well as published, so the count stays available outside this view
        // model.
        val unconfirmedDaysCount = days.count { it.hasUnconfirmedTracks }
        session.putInt(R.string.pref_unconfirmed_days_count, unconfirmedDaysCount)
        this.unconfirmedDaysCount.value = unconfirmedDaysCount
    }

}
