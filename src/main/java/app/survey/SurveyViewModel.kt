/*
 * Fetches the survey from the repository in viewModelScope and publishes the outcome as LiveData.
 * Loading goes true before the request and false after either outcome. A survey with a non-empty
 * url goes to surveyLiveData, while a failure or an empty url becomes an ApiError on
 * errorLiveData.
 */
package app.survey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.Result
import app.tracking2.DeviceInfo
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.survey.Survey
import kotlinx.coroutines.launch

class SurveyViewModel(
    private val repository: SurveyRepository,
    private val deviceInfo: DeviceInfo
) : ViewModel() {

    val surveyLiveData = MutableLiveData<Survey>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ApiError>()

    fun fetchSurvey() {
        // When the device info says to skip, it returns before any LiveData changes, so observers
        // see neither loading nor a result.
        if (deviceInfo.shouldSkipSurvey()) return

        viewModelScope.launch {
            loadingLiveData.value = true

            when (val result = repository.fetchSurvey()) {
                is Result.Success -> onFetchSuccess(result.value)
                is Result.Error -> onFetchError(result.apiException)
            }

            loadingLiveData.value = false
        }
    }

    val isJavaScriptEnabled: Boolean = true
    val isDomStorageEnabled: Boolean = true

    private fun onFetchSuccess(it: Survey) {
        showSurvey(it)
    }

    private fun onFetchError(it: ApiException) {
        postError(it)
    }

    private fun showSurvey(it: Survey) {
        // A successful response with an empty url is reported as an error rather than passed to
        // the WebView.
        if (it.url.isEmpty()) errorLiveData.value = ApiError.emptyUrl()
        else surveyLiveData.value = it
    }

    private fun postError(exception: ApiException) {
        val error = ApiError.fromApiException(exception)
        errorLiveData.value = error
    }
}
