package app.survey

import app.api.Result
import app.api.SolvarenService
import app.session.Session
import app.storymap.safeApiCall
import de.solvaren.solvaren.network.models.survey.Survey

/**
 * The survey the user is asked to fill in: the first one the server lists.
 */
class SurveyRepository(
    private val session: Session,
    private val trackerApi: SolvarenService
) {

    /**
     * An empty list gives a survey with an empty URL. The token is read inside the call, so a
     * missing one becomes an error result.
     */
    suspend fun fetchSurvey(): Result<Survey> {
        // Only the first survey's URL is kept, and later entries are ignored. The error is rebuilt
        // so its result is typed for Survey.
        return when (val result = safeApiCall { trackerApi.getSurveys(session.getAccessTokenResponse()!!.auth) }) {
            is Result.Success -> Result.Success(Survey(result.value.data.firstOrNull()?.url ?: ""))
            is Result.Error -> Result.Error(result.apiException)
        }
    }
}
