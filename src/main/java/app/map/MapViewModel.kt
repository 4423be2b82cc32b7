package app.map

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accountdeletion.logic.AccountDeletionRepository
import app.api.Result
import app.session.Session
import app.state.EnabledState
import app.tracking2.TrackingEventHandler
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen's view model, shared by its tabs: whether the tracking-off banner shows, and
 * restarting tracking from it.
 */
class MapViewModel(
    private val trackingEventHandler: TrackingEventHandler,
    private val accountManager: AccountDeletionRepository,
    private val session: Session,
    private val eventBus: EventBus
) : ViewModel() {

    private val trackingOff = MutableLiveData<Boolean>()
    private val trackingChange = MutableLiveData<Boolean>()

    /** True while tracking is off, so the banner shows. */
    val trackingOffVisible: LiveData<Boolean> get() = trackingOff

    /** Posted whenever tracking or the study period changed, for the banner's text. */
    val trackingChanged: LiveData<Boolean> get() = trackingChange

    /**
     * Fetches the study period, which the tracking-validity check reads from the session, and
     * publishes the tracking state.
     */
    fun loadData() {
        updateTrackingState()
        // Without an access token nothing is fetched, and the state published above stands.
        if (session.getAccessTokenResponse() == null) return
        viewModelScope.launch {
            val result = accountManager.getTrackingValidity()
            if (result is Result.Success) {
                session.setTrackingValidity(result.value)
                // A running tracker is stopped once the newly stored period no longer validates
                // it.
                if (!trackingEventHandler.isTrackingValid && trackingEventHandler.isSolvaRenRunning()) {
                    trackingEventHandler.stopTracking()
                }
                // The state is published again after the stop, so the banner reflects it.
                updateTrackingState()
            }
        }
    }

    /** Follows the tracking state the tracking handler posts on the event bus. */
    fun observeData() {
        // greenrobot EventBus throws when a subscriber registers twice, and observeData may be
        // called more than once.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    fun startTracking(activity: Activity) {
        trackingEventHandler.requestTracking(activity)
        updateTrackingState()
    }

    /** The location settings were resolved: asks for tracking again. */
    fun handleActivityResult(activity: Activity) = startTracking(activity)

    /**
     * MAIN is required because LiveData.value may only be set on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EnabledState) {
        trackingOff.value = !event.isOn
        trackingChange.value = event.isOn
    }

    private fun updateTrackingState() {
        // This reads the handler directly instead of waiting for an EnabledState event.
        val running = trackingEventHandler.isSolvaRenRunning()
        trackingOff.value = !running
        trackingChange.value = running
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }
}
