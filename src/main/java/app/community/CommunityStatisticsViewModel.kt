/*
 * Loads the user's and the community's statistics for a date range from StatisticRepository and
 * publishes the outcome through four LiveData fields. fetchStatistics stores the range, cancels
 * any running job and launches a new one in viewModelScope, and refresh repeats that call with the
 * stored range. updateStatistics turns a response into a CommunityStatistics and sets hasData.
 */
package app.community

import app.repository.StatisticRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.getOrThrow
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.statistics.CommunityStatistics
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommunityStatisticsViewModel(private val statisticRepository: StatisticRepository) : ViewModel() {

    /**
     * The last requested range; it stays null until the first fetchStatistics call, and until then
     * refresh does nothing.
     */
    private var dateRange: String? = null
    /**
     * Only the newest fetch runs; cancelling the previous one stops an older response from
     * overwriting newer data.
     */
    private var fetchJob: Job? = null

    val statisticsLiveData = MutableLiveData<CommunityStatistics>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ApiError>()
    val hasDataLiveData = MutableLiveData<Boolean>()


    private fun updateStatistics(context: Context, statistics: StatisticsResponse) {
        // A response without both entries (user and community) leaves statistics, and hasData,
        // at their previous values.
        if (statistics.data.size < 2) {
            return
        }
        // Reads data[0], the user's, and data[1], the community's.
        val firstStatistic = (StatisticEntity(context, statistics.data[0]))
        statisticsLiveData.setValue(
            CommunityStatistics(
                firstStatistic,
                StatisticEntity(
                    context,
                    statistics.data[1]
                )
            )
        )
        // Only the user's day count decides hasData; for example, 0 days gives false and the
        // fragment shows the no-data layout.
        hasDataLiveData.setValue(firstStatistic.days > 0)
    }


    fun fetchStatistics(context: Context, dateRange: String) {
        this.dateRange = dateRange
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // setValue works here because viewModelScope runs on the main thread.
            loadingLiveData.setValue(true)
            try {
                val stats = statisticRepository.getStatistics(dateRange).getOrThrow()
                updateStatistics(context, stats)
            } catch (e: ApiException) {
                errorLiveData.setValue(ApiError.fromApiException(e))
            }
            loadingLiveData.setValue(false)
        }
    }

    fun refresh(context: Context) {
        fetchStatistics(context, dateRange ?: return)
    }
}
