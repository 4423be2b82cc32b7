/*
 * Declares the app's Dagger component: a singleton-scoped graph built from four modules, plus
 * members-injection methods for Android classes that are not constructor-injected. Calling one of
 * these methods with an instance fills that instance's @Inject fields from the graph, so the call
 * must come before those fields are read. Overloads named inject differ only by parameter type,
 * which Dagger uses to choose the generated injector. The methods with distinct names work the
 * same way.
 */
package app.di

import de.solvaren.solvaren.SolvaRenApplication
import de.solvaren.solvaren.receivers.UpdateReceiver
import de.solvaren.solvaren.services.PushNotificationService
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import de.solvaren.solvaren.ui.settings.SettingsActivity
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import de.solvaren.solvaren.worker.token.DeviceTokenWorker
import app.statistics.ui.StatisticsOverviewAdapter
import app.community.CommunityFragment
import app.picker.UserGapAnnotationDialog
import app.picker.PurposePickerDialog
import app.picker.EditStationDialog
import app.picker.ModePickerDialog
import app.onboarding.ActivityPermissionFragment
import app.onboarding.AllSetFragment
import app.onboarding.BatteryOptimizationFragment
import app.onboarding.CrashReportsFragment
import app.onboarding.LocationPermissionFragment
import app.onboarding.LocationSettingsFragment
import app.onboarding.NotificationPermissionFragment
import app.onboarding.WelcomeFragment
import app.statistics.StatisticsFragment
import app.survey.SurveyFragment
import app.wifi.WifiStateReceiver
import ui.datepicker.DateRangePickerFragment
import app.map.StorylineFragment
import app.di2.AppModule
import app.di2.NetworkModule
import app.di2.ApiModule
import app.di2.ViewModelModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, ApiModule::class, NetworkModule::class, ViewModelModule::class])
interface ComponentInjector {

    fun inject(wifiStateReceiver: WifiStateReceiver)

    fun injectDeviceTokenWorker(deviceTokenWorker: DeviceTokenWorker)

    fun injectSolvaRenApplication(solvaRenApplication: SolvaRenApplication)

    fun injectHomeActivity(activity: HomeActivity)

    fun injectPushNotificationService(pushNotificationService: PushNotificationService)

    fun inject(epflWelcomeFragment: WelcomeFragment)
    /**
     * Injects an [UpdateReceiver].
     */
    fun injectUpdateReceiver(updateReceiver: UpdateReceiver)

    fun inject(accountDeletionActivity: AccountDeletionActivity)

    fun injectBatteryOptimizationActivity(batteryOptimizationActivity: BatteryOptimizationActivity)

    fun injectOnboardingActivity(onboardingActivity: OnboardingActivity)

    fun injectUnconfirmedDaysWorker(unconfirmedDaysWorker: UnconfirmedDaysWorker)

    /**
     * An adapter rather than a framework component; whatever creates it must call this before its
     * injected fields are used.
     */
    fun inject(statisticsOverviewAdapter: StatisticsOverviewAdapter)

    fun inject(dateRangePickerFragment: DateRangePickerFragment)

    fun injectInfoActivity(infoActivity: InfoActivity)

    fun injectSettingsActivity(settingsActivity: SettingsActivity)

    fun injectAuthActivity(authActivity: AuthActivity)

    fun inject(statisticsFragment: StatisticsFragment)

    fun inject(mapFragment: StorylineFragment)

    fun inject(purposePickerDialog: PurposePickerDialog)

    fun inject(userGapAnnotationDialog: UserGapAnnotationDialog)

    fun inject(editStationDialog: EditStationDialog)

    fun inject(surveyFragment: SurveyFragment)

    fun inject(communityFragment: CommunityFragment)

    /**
     * Each injected class needs its own method here, because Dagger generates one injector per
     * declared parameter type.
     */
    fun inject(notificationPermissionFragment: NotificationPermissionFragment)
    fun inject(locationPermissionFragment: LocationPermissionFragment)
    fun inject(activityPermissionFragment: ActivityPermissionFragment)
    fun inject(batteryOptimizationFragment: BatteryOptimizationFragment)
    fun inject(locationSettingsFragment: LocationSettingsFragment)
    fun inject(allSetFragment: AllSetFragment)
    fun inject(modePickerDialog: ModePickerDialog)
    fun inject(crashReportsFragment: CrashReportsFragment)
}
