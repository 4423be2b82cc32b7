package app.attributes

import app.api.Result
import app.api.SolvarenService
import app.session.Session
import app.storymap.safeApiCall
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import java.util.Locale

/**
 * The modes of transport and the purposes of stays, in the device's language.
 */
class AttributesRepository(
    private val session: Session,
    private val trackerApi: SolvarenService
) {

    /**
     * Throws if the session holds no access token.
     */
    private val authToken: String
        get() = session.getAccessTokenResponse()!!.auth

    /**
     * The language is the bare code of the default locale, for example "de" for a German locale.
     * It is read on every call, so a locale change applies to the next request. The token is also
     * read anew each time.
     */
    suspend fun getModes(): Result<ModesResponse> = safeApiCall {
        trackerApi.getModes(authToken, Locale.getDefault().language)
    }

    /**
     * Same token and language rule as getModes.
     */
    suspend fun getPurposes(): Result<PurposesResponse> = safeApiCall {
        trackerApi.getPurposes(authToken, Locale.getDefault().language)
    }
}
