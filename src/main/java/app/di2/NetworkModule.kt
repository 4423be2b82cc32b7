package app.di2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.webkit.CookieManager
import androidx.work.WorkManager
import app.accountdeletion.logic.AccountDeletionRepository
import app.api.SolvarenService
import app.attributes.AttributesRepository
import app.calendar.DaySelectionState
import app.devicetoken.DeviceTokenWorkManager
import app.map.BottomSheetController
import app.map.StorylineMapController
import app.permissions.PermissionSettingsManager
import app.repository.StatisticRepository
import app.session.Session
import app.solvaren.SolvaRenManager
import app.storyline.StorylineRepository
import app.survey.SurveyRepository
import app.time.AppClock
import app.tracking2.BatteryOptimizationHelper
import app.tracking2.DeviceInfo
import app.tracking2.MapMarkerLoader
import app.tracking2.NetworkChecker
import app.tracking2.NotificationHelper
import app.tracking2.PushTokenManager
import app.tracking2.TrackingEventHandler
import app.tracking2.WebViewHelper
import app.tracking2.WifiStateMonitor
import app.unconfirmeddays.UnconfirmedDaysWorkManager
import auth.AuthRepository
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import dagger.Module
import dagger.Provides
import imaging.GlideWrapper
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import storage.MotionTagDatabase

/**
 * The app's repositories against the backend and the helpers around tracking, notifications and
 * the web; one instance of each for the whole app.
 */
@Module
class NetworkModule {

    // -- backend -------

    @Provides @Singleton
    fun provideAuthRepository(trackerApi: SolvarenService, session: Session) = AuthRepository(trackerApi, session)

    @Provides @Singleton
    fun provideStorylineRepository(session: Session, trackerApi: SolvarenService) = StorylineRepository(session, trackerApi)

    /**
     * The repository reads the token from Session on every call, so one instance for the app still
     * sees a renewed token.
     */
    @Provides @Singleton
    fun provideAttributesRepository(session: Session, trackerApi: SolvarenService) = AttributesRepository(session, trackerApi)

    @Provides @Singleton
    fun provideStatisticRepository(session: Session, trackerApi: SolvarenService) = StatisticRepository(session, trackerApi)

    @Provides @Singleton
    fun provideSurveyRepository(session: Session, trackerApi: SolvarenService) = SurveyRepository(session, trackerApi)

    /**
     * Takes the same singleton helpers the rest of the app is injected with, so deletion acts on
     * the instances already in use, not on copies.
     */
    @Provides @Singleton
    fun provideAccountManager(
        authRepository: AuthRepository,
        trackingEventHandler: TrackingEventHandler,
        notificationHelper: NotificationHelper,
        webViewHelper: WebViewHelper,
        pushTokenManager: PushTokenManager,
        deviceInfo: DeviceInfo,
        session: Session
    ) = AccountDeletionRepository(authRepository, trackingEventHandler, notificationHelper, webViewHelper, pushTokenManager, deviceInfo, session)

    // -- device and tracking -------

    @Provides @Singleton
    fun provideDeviceInfo(application: Application, solvaRenManager: SolvaRenManager) = DeviceInfo(application, solvaRenManager)

    /**
     * Not scoped: the system service is looked up again for each injection.
     */
    @Provides
    fun provideNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides @Singleton
    fun provideNotificationHelper(application: Application, notificationManager: NotificationManager, deviceInfo: DeviceInfo) =
        NotificationHelper(application, notificationManager, deviceInfo)

    /**
     * The injected CookieManager may be null, and it is passed on to WebViewHelper as is.
     */
    @Provides @Singleton
    fun provideWebViewHelper(deviceInfo: DeviceInfo, cookieManager: CookieManager?) = WebViewHelper(deviceInfo, cookieManager)

    @Provides
    fun provideNetworkChecker(connectivityManager: ConnectivityManager) = NetworkChecker(connectivityManager)

    @Provides @Singleton
    fun provideWifiStateMonitor(application: Application) = WifiStateMonitor(application)

    @Provides @Singleton
    fun provideBatteryOptimizationHelper(application: Application, solvaRenManager: SolvaRenManager) =
        BatteryOptimizationHelper(application, solvaRenManager)

    @Provides @Singleton
    fun providePermissionSettingsManager(application: Application) = PermissionSettingsManager(application)

    /**
     * Not scoped, so each injection gets its own manager, all wrapping the same Lazy WorkManager.
     */
    @Provides
    fun provideUnconfirmedDaysWorkManager(workManager: Lazy<WorkManager>) = UnconfirmedDaysWorkManager(workManager)

    /**
     * Not scoped. Separate instances still act on one queue, because schedule and cancel both go
     * through the fixed unique work name.
     */
    @Provides
    fun provideDeviceTokenWorkManager(workManager: Lazy<WorkManager>) = DeviceTokenWorkManager(workManager)

    /**
     * Singleton, so it keeps the DeviceTokenWorkManager instance it was built with for the whole
     * app.
     */
    @Provides @Singleton
    fun providePushTokenManager(firebaseMessaging: FirebaseMessaging, deviceTokenWorkManager: DeviceTokenWorkManager, session: Session) =
        PushTokenManager(firebaseMessaging, deviceTokenWorkManager, session)

    /**
     * Built once, so its UnconfirmedDaysWorkManager is the single instance created along with it.
     */
    @Provides @Singleton
    fun provideTrackingEventHandler(
        application: Application,
        session: Session,
        eventBus: EventBus,
        unconfirmedDaysWorkManager: UnconfirmedDaysWorkManager,
        solvaRenManager: SolvaRenManager,
        deviceInfo: DeviceInfo,
        notificationHelper: NotificationHelper,
        wifiStateMonitor: WifiStateMonitor,
        permissionSettingsManager: PermissionSettingsManager
    ) = TrackingEventHandler(
        application, session, eventBus, unconfirmedDaysWorkManager, solvaRenManager, deviceInfo,
        notificationHelper, wifiStateMonitor, permissionSettingsManager
    )

    // -- screens -------

    @Provides @Singleton
    fun provideMapMarkerLoader(application: Application, appClock: AppClock) = MapMarkerLoader(application, appClock)

    /**
     * A new controller for each injection, while the MapMarkerLoader behind it is the shared
     * singleton.
     */
    @Provides
    fun provideStorylineMapController(context: Context, mapMarkerLoader: MapMarkerLoader) = StorylineMapController(context, mapMarkerLoader)

    /**
     * Not scoped: every injection gets a separate BottomSheetController.
     */
    @Provides
    fun provideBottomSheetController(context: Context) = BottomSheetController(context)

    /**
     * Not scoped: each injection gets a fresh state that no other consumer sees.
     */
    @Provides
    fun provideDaySelectionState() = DaySelectionState()

    @Provides
    fun provideGlideWrapper(context: Context) = GlideWrapper(context)

    /**
     * Not scoped: every injection constructs a new MotionTagDatabase.
     */
    @Provides
    fun provideMotionTagDatabase(context: Context) = MotionTagDatabase(context)
}
