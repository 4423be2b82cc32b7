/*
 * Drives sign-in: typed credentials or an activation URI are exchanged through the repository for
 * an access token, which is saved to the session and announced via loginSuccess, while failures
 * become an ApiError in authState. Each network path raises its own loading flag around the
 * request and lowers it after either outcome. The device-info check can skip the request entirely
 * and save a token read from resources instead. Saving any token also sets the start-tracker flag
 * that shouldSkipOnboarding reads.
 */
package app.auth

import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accountdeletion.logic.AccountDeletionRepository
import app.api.ApiError
import app.api.Result
import app.session.Session
import app.tracking2.DeviceInfo
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import kotlinx.coroutines.launch

class AuthViewModel(
    private val resources: Resources,
    private val session: Session,
    private val deviceInfo: DeviceInfo,
    private val accountManager: AccountDeletionRepository
) : ViewModel() {
    val accessTokenLoading = MutableLiveData<Boolean>()
    val uriLoading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val authState = MutableLiveData<ApiError>()

    // Such builds log in with the bundled default token instead of asking the server
    private fun fetchAccessToken(credentials: UserCredentials) = if (deviceInfo.supportsBatteryOptimizationCheck()
    ) loginWithDefaultToken()
    else
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value is set directly rather than
            // posted.
            accessTokenLoading.value = true
            when (val result = accountManager.fetchAccessToken(credentials)) {
                is Result.Success -> {
                    saveAccessToken(result.value)
                }
                is Result.Error -> {
                    postAuthError(result.apiException)
                }
            }
            accessTokenLoading.value = false
        }

    private fun fetchAccessTokenFromUri(uri: Uri) = viewModelScope.launch {
        uriLoading.value = true
        when (val result = accountManager.activateFromUri(uri)) {
            is Result.Success -> {
                saveAccessToken(result.value)
            }
            is Result.Error -> {
                postAuthError(result.apiException)
            }
        }
        uriLoading.value = false
    }

    private fun loginWithDefaultToken() {
        saveAccessToken(
            AccessTokenResponse(
                "Bearer",
                getResourceString(R.string.default_access_token),
                "test@email.example"
            )
        )
    }

    private fun saveAccessToken(response: AccessTokenResponse) {
        session.putObject(
            R.string.io_accesstoken,
            response,
            AccessTokenResponse::class.java
        )

        // Email is written only when present, so a null leaves the address stored by login
        // untouched.
        response.email?.let {
            session.putString(R.string.user_email, it)
        }
        // Setting this true on every saved token makes the second skip condition in
        // shouldSkipOnboarding false.
        session.putBoolean(R.string.pref_start_tracker_after_login, true)
        loginSuccess.value = true
    }

    /**
     * Example: finished flag false and start flag true gives false, so onboarding shows; start
     * flag false gives true and persists finished, so every later call returns true.
     */
    fun shouldSkipOnboarding(): Boolean {
        // Skip if onboarding was finished before or the tracker is not to be started after login
        val shouldSkip =
            session.getBoolean(
                R.string.pref_onboarding_finished, false
            ) || !session.getBoolean(
                R.string.pref_start_tracker_after_login, true
            )

        // After all, onboarding is finished
        if (shouldSkip) {
            session.putBoolean(
                R.string.pref_onboarding_finished, true
            )
        }

        return shouldSkip
    }

    fun isBuildReady(): Boolean = deviceInfo.supportsActivityRecognition()

    fun handleLaunchUri(launchUri: Uri?) {
        if (session.email != null) {
            loginSuccess.value = true
        } else if (launchUri != null) {
            fetchAccessTokenFromUri(launchUri)
        }
    }

    fun login(email: String, password: String) {
        // Written before the request, so the typed email stays in the session even if the request
        // fails.
        session.putString(R.string.user_email, email)
        fetchAccessToken(UserCredentials(email, password))
    }

    private fun postAuthError(e: ApiException) {
        // Failures update only authState; loginSuccess is left as it was.
        authState.value = ApiError.fromApiException(e)
    }

    private fun getResourceString(resId: Int) = resources.getString(resId)
}
