/*
 * Wraps each SolvarenService call in safeApiCall so callers get a Result instead of a raw
 * response. The two getAccessToken overloads obtain a token either from an activation token or
 * from user credentials. setDeviceToken is the one call that reads the stored access token from
 * the Session, so an access token response must be stored there before it runs.
 */
package auth

import app.api.SolvarenService
import app.api.Result
import app.storymap.safeApiCall
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse
import java.util.Locale
import app.session.Session

class AuthRepository (
    private val trackerApi: SolvarenService,
    private val session: Session
    ) {

    private fun fetchAuthToken(): String {
        // The !! throws a NullPointerException when the session holds no access token response.
        return session.getAccessTokenResponse()!!.auth
    }

    suspend fun deleteUser(
        auth: String
    ): Result<UserResponse> {
        // Uses the auth string the caller passes, not the token stored in the session.
        return safeApiCall{
             trackerApi.deleteUser(auth)
        }
    }

    suspend fun getAccessToken(
        activationToken: ActivationToken
    ): Result<AccessTokenResponse> {
        return safeApiCall {
            trackerApi.postActivation(activationToken)
        }
    }

    suspend fun getAccessToken(
        credentials: UserCredentials
    ): Result<AccessTokenResponse> {
        return safeApiCall {
            // Sends the JVM default locale's language code with the credentials, for example "de"
            // when the default locale is de_DE.
            trackerApi.postToken(Locale.getDefault().language, credentials)
        }
    }

    suspend fun getTrackingValidity(
        id: String
    ): Result<TrackingValidityResponse> {
        return safeApiCall {
            trackerApi.getTrackingValidity(id)
        }
    }

    suspend fun setDeviceToken(
        deviceToken: DeviceToken
    ): Result<Unit> {
        return safeApiCall {
            trackerApi.postDeviceToken(
                key = fetchAuthToken(),
                deviceToken = deviceToken
            )
        }
    }
}
