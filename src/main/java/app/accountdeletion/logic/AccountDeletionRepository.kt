package app.accountdeletion.logic

import android.net.Uri
import app.api.Result
import app.session.Session
import app.tracking2.DeviceInfo
import app.tracking2.NotificationHelper
import app.tracking2.PushTokenManager
import app.tracking2.TrackingEventHandler
import app.tracking2.WebViewHelper
import auth.AuthRepository
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse

/**
 * Every token-dependent call reads the token from session at call time, so a logout through
 * clearSession affects later calls at once.
 */
class AccountDeletionRepository(
    private val authRepository: AuthRepository,
    private val trackerManager: TrackingEventHandler,
    private val notificationServiceManager: NotificationHelper,
    private val webBrowserManager: WebViewHelper,
    private val deviceTokenManager: PushTokenManager,
    private val deviceInfo: DeviceInfo,
    private val session: Session
) {
    /**
     * Deletes the user's account.
     *
     * Returns an error result while instrumenting and throws if no auth token is stored.
     *
     * The function delegates the deletion operation to the authRepository.
     */
    suspend fun deleteAccount(): Result<UserResponse> {
        // Under instrumentation this returns an error before the token check, so no token is read
        // and no deletion request is sent.
        if (deviceInfo.isInstrumenting()) {
            return Result.Error(ApiException(IllegalStateException("Can not delete account when instrumenting.")))
        }
        // A missing token throws IllegalStateException instead of returning Result.Error, so
        // callers must catch it as well as handle Error.
        val authToken = getAuthToken() ?: throw IllegalStateException("Can not delete account.Invalid token.")

        return authRepository.deleteUser(authToken)
    }

    /**
     * Retrieves the validity status of user's tracking.
     *
     * This function checks the tracking validity by querying the authentication repository
     * with the stored authentication token.
     *
     * @return [Result] containing the [TrackingValidityResponse]
     */
    suspend fun getTrackingValidity(): Result<TrackingValidityResponse> {
        // Like deleteAccount, this throws when no token is stored rather than returning
        // Result.Error.
        val authToken = getAuthToken() ?: throw IllegalStateException("Can not delete account.Invalid token.")

        return authRepository.getTrackingValidity(authToken)
    }

    /**
     * Cleans up at logout.
     */
    fun clearSession() {
        // Under instrumentation nothing is cleared: tracking, notifications, cookies and session
        // values all stay.
        if (deviceInfo.isInstrumenting()) {
            return
        }
        trackerManager.stopTracking()
        trackerManager.clearTrackerData()

        // Delete all notifications
        notificationServiceManager.cancelAllNotifications()

        // Delete data stored by the web browser
        webBrowserManager.clearCookies()

        // Invalidate the device token
        deviceTokenManager.clearDeviceToken()

        // Remove stored session values
        session.remove(R.string.io_accesstoken)
        // Only these two session keys are removed here. Any other session values stay in place.
        session.remove(R.string.pref_unconfirmed_days_count)
    }

    /**
     * Activates an auth token using a URI.
     * @param uri The URI whose last path segment is the activation token.
     * @return [Result] containing the [AccessTokenResponse]
     */
    suspend fun activateFromUri(uri: Uri): Result<AccessTokenResponse> {
        // Uri.lastPathSegment is null for a URI with no path, and that null is passed on as the
        // token unchanged.
        val activationToken = ActivationToken(
            uri.lastPathSegment
        )
        return authRepository.getAccessToken(activationToken)
    }

    /**
     * Retrieves the current authentication token.
     *
     * This function fetches the authentication token from the session's access token response.
     *
     * @return The authentication token as a String if available, otherwise null.
     */
    fun getAuthToken(): String? {
        // Null when no access token response is stored or when its auth field is null. Both cases
        // count as having no token.
        val accessTokenResponse = session.getAccessTokenResponse()
        return accessTokenResponse?.auth
    }

    /**
     * Fetches an access token based on user credentials.
     *
     * This function attempts to fetch an access token using the provided user credentials.
     *
     * @param userCredentials The [UserCredentials] object containing the user's credentials.
     * @return A [Result] containing the [AccessTokenResponse] if the operation is successful,
     * or an error result if the fetch fails.
    */
    suspend fun fetchAccessToken(userCredentials: UserCredentials): Result<AccessTokenResponse> {
        // Unlike deleteAccount, this has no instrumentation check and needs no stored token.
        return authRepository.getAccessToken(userCredentials)
    }

    private companion object
}
