package app.di2

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.accountdeletion.logic.AccountDeletionRepository
import app.accountdeletion.viewmodel.AccountDeletionViewModel
import app.attributes.AttributesRepository
import app.auth.AuthViewModel
import app.calendar.DaySelectionState
import app.community.CommunityStatisticsViewModel
import app.debug.DebugInfoViewModel
import app.map.MapViewModel
import app.map.StorylineViewModel
import app.permissions.PermissionSettingsManager
import app.repository.StatisticRepository
import app.session.Session
import app.statistics.StatisticsViewModel
import app.storyline.StorylineRepository
import app.survey.SurveyRepository
import app.survey.SurveyViewModel
import app.time.AppClock
import app.tracking2.BatteryOptimizationHelper
import app.tracking2.DeviceInfo
import app.tracking2.NetworkChecker
import app.tracking2.TrackingEventHandler
import app.tracking2.WebViewHelper
import batteryoptimization.BatteryOptimizationViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import info.InfoViewModel
import javax.inject.Provider
import kotlin.reflect.KClass
import onboarding.OnboardingViewModel
import org.greenrobot.eventbus.EventBus
import ui.datepicker.DateRangeViewModel

/**
 * Key of a view model in the map [ViewModelFactory] creates them from.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Every view model of the app, created on request by [ViewModelFactory].
 */
@Module
class ViewModelModule {

    @Provides
    fun provideViewModelFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory =
        ViewModelFactory(viewModels)

    /**
     * Each key must name the class its method returns, because that key is the class the factory
     * is asked for. Every method returns ViewModel so that all entries share one map value type.
     */
    @Provides @IntoMap @ViewModelKey(AuthViewModel::class)
    fun authViewModel(resources: Resources, session: Session, deviceInfo: DeviceInfo, accountManager: AccountDeletionRepository): ViewModel =
        AuthViewModel(resources, session, deviceInfo, accountManager)

    @Provides @IntoMap @ViewModelKey(OnboardingViewModel::class)
    fun onboardingViewModel(
        session: Session,
        permissionSettingsManager: PermissionSettingsManager,
        batteryOptimizationHelper: BatteryOptimizationHelper,
        webViewHelper: WebViewHelper,
        deviceInfo: DeviceInfo
    ): ViewModel = OnboardingViewModel(session, permissionSettingsManager, batteryOptimizationHelper, webViewHelper, deviceInfo)

    /**
     * This takes the plain greenrobot EventBus, which MapViewModel registers itself on for
     * EnabledState events.
     */
    @Provides @IntoMap @ViewModelKey(MapViewModel::class)
    fun mapViewModel(
        trackingEventHandler: TrackingEventHandler,
        accountManager: AccountDeletionRepository,
        session: Session,
        eventBus: EventBus
    ): ViewModel = MapViewModel(trackingEventHandler, accountManager, session, eventBus)

    @Provides @IntoMap @ViewModelKey(StorylineViewModel::class)
    fun storylineViewModel(
        attributesRepository: AttributesRepository,
        storylineRepository: StorylineRepository,
        daySelectionState: DaySelectionState,
        deviceInfo: DeviceInfo,
        session: Session,
        appClock: AppClock,
        resources: Resources
    ): ViewModel = StorylineViewModel(attributesRepository, storylineRepository, daySelectionState, deviceInfo, session, appClock, resources)

    @Provides @IntoMap @ViewModelKey(StatisticsViewModel::class)
    fun statisticsViewModel(statisticRepository: StatisticRepository, deviceInfo: DeviceInfo): ViewModel =
        StatisticsViewModel(statisticRepository, deviceInfo)

    @Provides @IntoMap @ViewModelKey(CommunityStatisticsViewModel::class)
    fun communityStatisticsViewModel(statisticRepository: StatisticRepository): ViewModel =
        CommunityStatisticsViewModel(statisticRepository)

    @Provides @IntoMap @ViewModelKey(SurveyViewModel::class)
    fun surveyViewModel(surveyRepository: SurveyRepository, deviceInfo: DeviceInfo): ViewModel =
        SurveyViewModel(surveyRepository, deviceInfo)

    @Provides @IntoMap @ViewModelKey(DateRangeViewModel::class)
    fun dateRangeViewModel(deviceInfo: DeviceInfo, appClock: AppClock): ViewModel = DateRangeViewModel(deviceInfo, appClock)

    /**
     * All nine arguments must be bound in the graph, or the component fails to compile. Their
     * order must match DebugInfoViewModel's constructor.
     */
    @Provides @IntoMap @ViewModelKey(DebugInfoViewModel::class)
    fun debugInfoViewModel(
        session: Session,
        eventBus: EventBus,
        deviceInfo: DeviceInfo,
        trackingEventHandler: TrackingEventHandler,
        batteryOptimizationHelper: BatteryOptimizationHelper,
        permissionSettingsManager: PermissionSettingsManager,
        networkChecker: NetworkChecker,
        accountManager: AccountDeletionRepository,
        resources: Resources
    ): ViewModel = DebugInfoViewModel(
        session, eventBus, deviceInfo, trackingEventHandler, batteryOptimizationHelper,
        permissionSettingsManager, networkChecker, accountManager, resources
    )

    @Provides @IntoMap @ViewModelKey(InfoViewModel::class)
    fun infoViewModel(session: Session, deviceInfo: DeviceInfo, trackingEventHandler: TrackingEventHandler): ViewModel =
        InfoViewModel(session, deviceInfo, trackingEventHandler)

    @Provides @IntoMap @ViewModelKey(BatteryOptimizationViewModel::class)
    fun batteryOptimizationViewModel(batteryOptimizationHelper: BatteryOptimizationHelper): ViewModel =
        BatteryOptimizationViewModel(batteryOptimizationHelper)

    /**
     * A view model without an entry here cannot be created through the factory.
     */
    @Provides @IntoMap @ViewModelKey(AccountDeletionViewModel::class)
    fun accountDeletionViewModel(accountManager: AccountDeletionRepository): ViewModel = AccountDeletionViewModel(accountManager)
}
