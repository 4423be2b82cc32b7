package app.accountdeletion.viewmodel

import accountdeletion.DeletionState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accountdeletion.logic.AccountDeletionRepository
import app.api.ApiError
import app.api.Result
import de.solvaren.epflpanel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the account deletion flow: idle, deleting, done or failed.
 */
class AccountDeletionViewModel(private val accountManager: AccountDeletionRepository) : ViewModel() {

    /**
     * Starts Idle; deleteAccount sets Loading and then exactly one of Done or Failure.
     */
    private val deletionState = MutableStateFlow<DeletionState>(DeletionState.Idle)
    val state: StateFlow<DeletionState> get() = deletionState

    /** Set once the account is gone; the activity then shows the closing screen. */
    val showHintScreen = MutableLiveData(false)

    /**
     * This class only ever sets it to true, in leaveFlow.
     */
    private val back = MutableLiveData(false)

    fun deletionCompleted(): LiveData<Boolean> = showHintScreen

    fun navigateBack(): LiveData<Boolean> = back

    /** Asks the activity to leave the flow, as back on the explanation screen does. */
    fun leaveFlow() {
        back.value = true
    }

    /**
     * Deletes the account on the server, then the local session. A failure keeps both and shows
     * the error's message.
     */
    fun deleteAccount() {
        // Set before the coroutine starts, so an observer sees Loading at once.
        deletionState.value = DeletionState.Loading
        viewModelScope.launch {
            // Only an IllegalStateException is turned into the generic error; any other exception
            // is not caught here.
            val result = try {
                accountManager.deleteAccount()
            } catch (e: IllegalStateException) {
                null
            }
            deletionState.value = when (result) {
                is Result.Success -> {
                    // Runs only after the server reports success, so a failed request leaves the
                    // local session in place.
                    accountManager.clearSession()
                    DeletionState.Done
                }
                is Result.Error -> DeletionState.Failure(ApiError.fromApiException(result.apiException).errorMessageId)
                null -> DeletionState.Failure(R.string.error_unknown)
            }
        }
    }
}
