/*
 * Loads statistics for a date range from the repository and publishes the entity, a per-mode
 * attribute, a has-days flag, loading state and errors through LiveData. fetchStatistics remembers
 * the range and runs the request in viewModelScope, and refreshStatistics repeats it with the
 * stored range. A new fetch cancels the previous job, so only the latest request updates the
 * LiveData.
 */
package app.statistics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.getOrThrow
import app.tracking2.DeviceInfo
import app.repository.StatisticRepository
import app.storymap.ModeLookup
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.Statistic
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatisticsViewModel(
    private val statisticRepository: StatisticRepository,
    deviceInfo: DeviceInfo
) : ViewModel() {

  val entityData = MutableLiveData<StatisticEntity>()
  val loadingData = MutableLiveData<Boolean>()
  val resourceData = MutableLiveData<ApiError>()
  val hasDaysData = MutableLiveData<Boolean>()
  val attributeData = MutableLiveData<StatisticAttribute>()

  /**
   * Read once when the view model is built; later changes on the device are not reflected.
   */
  val buildEnabled = deviceInfo.supportsLocationUpdates()

  private var dateRange: String? = null
  private var fetchJob: Job? = null

  private fun calculateEmissionFactor(
      mode: String,
      context: Context,
      entity: StatisticEntity
  ): Float {
    // Total emission is scaled by 1000 and divided by the mode's per-kilometre emission: a sum of
    // 2.5 with 125 per kilometre gives 2500 / 125 = 20.
    return entity.carbonEmission.sum * 1000 /
        ModeLookup.findMode(mode, context, entity.modes).carbonEmissionPerKilometer
  }

  private fun applyStatistic(context: Context, statistic: Statistic) {
    val entity = StatisticEntity(context, statistic)
    entityData.value = entity
    attributeData.value = createModeAttribute(entity, context)
    hasDaysData.value = statistic.attributes.days > 0
  }

  private fun createModeAttribute(entity: StatisticEntity, context: Context): StatisticAttribute {
    return StatisticAttribute(
        attributeType = AttributeType.LENGTH,
        values =
            mapOf(
                "Mode::Airplane" to calculateEmissionFactor("Mode::Airplane", context, entity),
                "Mode::Car" to calculateEmissionFactor("Mode::Car", context, entity),
                "Mode::Tram" to calculateEmissionFactor("Mode::Tram", context, entity),
                "Mode::Train" to calculateEmissionFactor("Mode::Train", context, entity)),
    )
  }

  fun fetchStatistics(context: Context, dateRange: String) {
    this.dateRange = dateRange
    // Cancelling first stops an older request from overwriting results for the new range.
    fetchJob?.cancel()
    fetchJob =
        viewModelScope.launch {
          loadingData.value = true
          try {
            val response = statisticRepository.loadStatistics(dateRange).getOrThrow()
            applyStatistic(context, response.data)
          } catch (exception: ApiException) {
            postError(exception)
          }
          loadingData.value = false
        }
  }

  fun refreshStatistics(context: Context) {
    // Does nothing until fetchStatistics has stored a range.
    val dateRange = dateRange ?: return
    fetchStatistics(context, dateRange)
  }

  private fun postError(exception: ApiException) {
    resourceData.value = ApiError.fromApiException(exception)
  }

  companion object
}
