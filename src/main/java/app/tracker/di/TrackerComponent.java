package app.tracker.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.room.RoomDatabase;

import javax.inject.Provider;

import app.activity.ActivityReceiverInjector;
import activity.ActivityResultParser;
import app.activity.ActivityResultParserFactory;
import activity.ActivityTransitionTracker;
import app.activity.ActivityTransitionTrackerFactory;
import app.auth.JwtDecoder;
import app.auth.NetworkChangeListenerFactory;
import app.cache.BatteryChecker;
import app.cache.BatteryCheckerFactory;
import app.cache.EventCache;
import app.cache.EventCacheFactory;
import app.clock.ClockAnchor;
import app.database.TrackerDatabase;
import app.dataflow.DataFlowFactory;
import app.debug.Debugger;
import app.debug.DebuggerFactory;
import app.detection.MotionDetector;
import app.detection.MotionDetectorFactory;
import app.device.DeviceInfo;
import app.device.IdGenerator;
import app.device.IdGeneratorFactory;
import app.device.UserAgentProvider;
import app.device.UserAgentProviderFactory;
import app.di3.ActivityClientFactory;
import app.di3.ActivityManagerFactory;
import app.di3.ActivityRecognitionClientFactory;
import app.di3.ApplicationFactory;
import app.di3.BatteryMonitorFactory;
import app.di3.ClockAnchorFactory;
import app.di3.ConnectivityManagerFactory;
import app.di3.CoreModule;
import app.di3.DatabaseFactory;
import app.di3.DeviceInfoFactory;
import app.di3.DeviceInfoProviderFactory;
import app.di3.EventBatchApiFactory;
import app.di3.EventRepositoryFactory;
import app.di3.FileStoreFactory;
import app.di3.FusedLocationClientFactory;
import app.di3.IntentFilterFactory;
import app.di3.JsonConverterFactory;
import app.di3.LifecycleServiceFactory;
import app.di3.LocationManagerFactory;
import app.di3.LocationProviderFactory;
import app.di3.MotionSensorSourceFactory;
import app.di3.NetworkModule;
import app.di3.NotificationEventSourceFactory;
import app.di3.NotificationManagerFactory;
import app.di3.PackageManagerFactory;
import app.di3.PowerManagerFactory;
import app.di3.PreferencesFactory;
import app.di3.ReceiverPendingIntentFactory;
import app.di3.ScanPendingIntentFactory;
import app.di3.SensorManagerFactory;
import app.di3.SensorModule;
import app.di3.SleepModuleFactory;
import app.di3.StoreFactoryFactory;
import app.di3.SystemServiceModule;
import app.di3.TrackerDatabaseFactory;
import app.di3.TrackerReceiverIntents;
import app.di3.TrackerSessionFactory;
import app.di3.WakeUpModuleFactory;
import app.events.EventBusFactory;
import app.events.SafeEventBus;
import app.exitinfo.BuildManager;
import app.exitinfo.BuildManagerFactory;
import app.exitinfo.LifecycleObserverFactory;
import app.exitinfo.ProcessExitLogger;
import app.files.DeviceInfoProvider;
import app.files.FileStore;
import app.foreground.ServiceBinder;
import app.foreground.ServiceBinderFactory;
import app.foreground.ServiceInjector;
import app.geofence.GeofenceReceiverHelper;
import app.geofence.GeofenceReceiverHelperFactory;
import app.geofence.GeofenceScanner;
import app.geofence.GeofenceScannerFactory;
import app.geofence.GeofenceScannerInjector;
import app.json.JsonConverter;
import app.location.ActivityClient;
import app.location.ActivityRecognitionClient;
import app.location.FusedLocationClient;
import app.messaging.Messenger;
import app.messaging.MessengerFactory;
import app.monitoring.ActivityRecognizer;
import app.monitoring.ActivityRecognizerFactory;
import app.monitoring.BatteryMonitor;
import app.monitoring.ConnectivityServiceFactory;
import app.monitoring.ConnectivityServiceManager;
import app.monitoring.LocationListener;
import app.monitoring.LocationListenerFactory;
import app.monitoring.SensorReader;
import app.monitoring.SensorReaderFactory;
import app.monitoring.StateWatcher;
import app.monitoring.StateWatcherFactory;
import app.monitoring.TaskScheduler;
import app.monitoring.TaskSchedulerFactory;
import app.motion.MotionSensorSource;
import app.motion.SolvaRenTransmitter;
import app.motion.SolvaRenTransmitterFactory;
import app.notifications.NotificationEventSource;
import app.power.PowerState;
import app.power.PowerStateFactory;
import app.receivers.BootReceiverInjector;
import app.receivers.LifecycleService;
import app.receivers.LifecycleServiceInjector;
import app.receivers.LocationProvider;
import app.receivers.LocationProviderInjector;
import app.recognition.ActivityRecognizerProvider;
import app.recognition.ActivityRecognizerProviderFactory;
import app.repository.EventRepository;
import app.schedule.SleepModule;
import app.schedule.WakeUpModule;
import app.services.ServiceRegistry;
import app.services.ServiceRegistryFactory;
import session.TrackerSession;
import app.settings.SettingsService;
import app.settings.SettingsServiceFactory;
import app.settings.SettingsServiceInjector;
import app.settings.SettingsServiceProvider;
import app.storage.CacheStore;
import app.storage.CacheStoreFactory;
import app.store.StoreFactory;
import app.timer.AsyncTimer;
import app.timer.AsyncTimerFactory;
import app.tracker.SolvaRenExecutor;
import app.tracker.SolvaRenExecutorFactory;
import app.tracker.SolvaRenImpl;
import app.tracker.SolvaRenInjector;
import app.tracking.StateEventHandler;
import app.tracking.StateEventHandlerFactory;
import app.tracking.TrackerCoordinator;
import app.tracking.TrackerCoordinatorFactory;
import app.tracking.TrackingStateController;
import app.tracking.TrackingStateControllerFactory;
import app.wakelock.WakeLockManager;
import app.wakelock.WakeLockManagerFactory;
import app.work.BatteryCheckerInjector;
import app.work.EventBatchTransmitterInjector;
import app.work.EventStore;
import app.work.EventStoreFactory;
import app.work.LocationCheckerInjector;
import app.work.OnDemandInjector;
import app.work.TrackerCheckerInjector;
import app.work.TrackerConfig;
import app.work.TrackerConfigFactory;
import app.work.TrackingState;
import app.work.TrackingStateFactory;
import app.work.UploadState;
import app.work.UploadStateFactory;
import app.work.UploadTrigger;
import app.work.UploadTriggerFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.solvaren.tracker.internal.persistence.database.Database;
import de.solvaren.tracker.internal.receivers.BootAppUpdateReceiver;
import de.solvaren.tracker.internal.services.state.StateForegroundService;
import de.solvaren.tracker.internal.tracking.activity.ActivityTransitionReceiver;
import de.solvaren.tracker.internal.tracking.geofence.GeofenceScannerReceiver;
import de.solvaren.tracker.internal.work.BatteryCheckerWorker;
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker;
import de.solvaren.tracker.internal.work.LocationCheckerWorker;
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker;
import de.solvaren.tracker.internal.work.TrackerCheckerWorker;

import eventprocessing.EventProcessor;
import eventprocessing.EventProcessorFactory;

import futures.Preferences;

import transmission.Compressor;
import transmission.CompressorFactory;
import transmission.EventBatchApi;
import transmission.EventBatchTransmitter;
import transmission.EventBatchTransmitterFactory;

/**
 * Dagger component entry point. Create instances through builder(). Only the app module is
 * mandatory.
 */
public final class TrackerComponent {
  public static TrackerComponentBuilder builder() {
    return new TrackerComponentBuilder();
  }

  /**
   * Holds every provider for one component instance. Providers wrapped in DoubleCheck yield one
   * shared instance per component. The others create a new object on each get().
   */
  private static final class TrackerComponentImpl implements TrackerInjector {
    private final TrackerComponentImpl trackerComponentImpl = this;

    private Provider<ClockAnchor> sessionStoreProvider;

    private Provider<Debugger> debuggerProvider;

    private Provider<WakeLockManager> wakeLockManagerProvider;

    private Provider<PowerState> powerStateProvider;

    private Provider<ServiceBinder> serviceBinderProvider;

    private Provider<PendingIntent> pendingIntentProvider;

    private Provider<TrackingStateController> trackingStateControllerProvider;

    private Provider<WakeUpModule> wakeUpModuleProvider;

    private Provider<ActivityClient> activityClientProvider;

    private Provider<AsyncTimer> asyncTimerProvider;

    private Provider<NotificationEventSource> notificationEventSourceProvider;

    private Provider<SafeEventBus> eventBusProvider;

    private Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<SettingsServiceProvider> settingsServiceProvider;

    private Provider<SensorManager> sensorManagerProvider;

    private Provider<MotionSensorSource> motionSensorSourceProvider;

    private Provider<ActivityRecognitionClient> activityRecognitionClientProvider;

    private Provider<SleepModule> sleepModuleProvider;

    private Provider<ActivityTransitionManager> activityTransitionManagerProvider;

    private Provider<PendingIntent> pendingIntentProvider2;

    private Provider<FusedLocationClient> fusedLocationClientProvider;

    private Provider<GeofenceScanner> geofenceScannerProvider;

    private Provider<SolvaRenTransmitter> solvaRenTransmitterProvider;

    private Provider<LifecycleService> lifecycleServiceProvider;

    private Provider<EventCache> eventCacheProvider;

    private Provider<TrackingState> trackingStateProvider;

    private Provider<TrackerSession> appScopeProvider;

    private Provider<UploadState> uploadStateProvider;

    private Provider<Application> applicationProvider;

    private Provider<UploadTrigger> uploadTriggerProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<TrackerCoordinator> trackerCoordinatorProvider;

    private Provider<TrackerConfig> trackerConfigProvider;

    private Provider<ActivityRecognizerProvider> activityRecognizerProvider;

    private Provider<EventStore> eventStoreProvider;

    private Provider<ActivityManager> activityManagerProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<ProcessExitLogger> processExitLoggerProvider;

    private Provider<BuildManager> buildManagerProvider;

    private Provider<StateEventHandler> stateEventHandlerProvider;

    private Provider<MotionDetector> motionDetectorProvider;

    private Provider<StoreFactory> storeFactoryProvider;

    private Provider<PowerManager> powerManagerProvider;

    private Provider<LocationListener> locationListenerProvider;

    private Provider<TaskScheduler> taskSchedulerProvider;

    private Provider<JwtDecoder> jwtDecoderProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<PackageManager> packageManagerProvider;

    private Provider<StateWatcher> stateWatcherProvider;

    private Provider<IdGenerator> idGeneratorProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<DeviceInfoProvider> deviceInfoProvider;

    private Provider<BatteryMonitor> batteryMonitorProvider;

    private Provider<UserAgentProvider> userAgentProvider;

    private Provider<SensorReader> sensorReaderProvider;

    private Provider<SolvaRenExecutor> solvaRenExecutorProvider;

    private Provider<ActivityRecognizer> activityRecognizerProvider2;

    private Provider<GeofenceReceiverHelper> geofenceReceiverHelperProvider;

    private Provider<RoomDatabase.Builder<Database>> databaseProvider;

    private Provider<EventBatchApi> eventBatchApiProvider;

    private Provider<DeviceInfo> deviceInfoProvider2;

    private Provider<ConnectivityServiceManager> connectivityServiceManagerProvider;

    private Provider<FileStore> fileStoreProvider;

    private Provider<Compressor> compressorProvider;

    private Provider<CacheStore> cacheStoreProvider;

    private Provider<EventBatchTransmitter> eventBatchTransmitterProvider;

    private Provider<TrackerDatabase> trackerDatabaseProvider;

    private Provider<BatteryChecker> batteryCheckerProvider;

    private Provider<EventRepository> eventRepositoryProvider;

    private Provider<IntentFilter> intentFilterProvider;

    private Provider<JsonConverter> jsonConverterProvider;

    private Provider<ActivityResultParser> activityResultParserProvider;

    private Provider<Messenger> messengerProvider;

    private Provider<EventProcessor> eventProcessorProvider;

    /**
     * Field injection for an already constructed SettingsService. Each get() on a DoubleCheck
     * provider returns the component-wide singleton.
     */
    private SettingsService populateSettingsService(SettingsService instance) {
      SettingsServiceInjector.setJobScheduler(instance, connectivityServiceManagerProvider.get());
      SettingsServiceInjector.setEventBus(instance, eventBusProvider.get());
      SettingsServiceInjector.setSessionStore(instance, sessionStoreProvider.get());
      return instance;
    }

    /**
     * Order matters: each provider must be assigned before any factory that takes it is created,
     * or that factory would capture null.
     */
    private void initialize(CoreModule appModuleParam, SensorModule sensorModuleParam,
        NetworkModule serviceModuleParam, SystemServiceModule receiverModuleParam,
        TrackerReceiverIntents coreModuleParam) {
      // Session, application and preferences come first because most later providers depend on
      // them.
      this.appScopeProvider = DoubleCheck.provider(TrackerSessionFactory.create(appModuleParam));
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
      this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(appModuleParam, applicationProvider));
      this.trackerConfigProvider = DoubleCheck.provider(TrackerConfigFactory.create(appScopeProvider, preferencesProvider));
      this.eventStoreProvider = DoubleCheck.provider(EventStoreFactory.create(preferencesProvider));
      this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(receiverModuleParam, applicationProvider));
      this.buildManagerProvider = DoubleCheck.provider(BuildManagerFactory.create());
      this.motionDetectorProvider = DoubleCheck.provider(MotionDetectorFactory.create(notificationManagerProvider, buildManagerProvider));
      this.powerManagerProvider = DoubleCheck.provider(PowerManagerFactory.create(receiverModuleParam, applicationProvider));
      this.taskSchedulerProvider = DoubleCheck.provider(TaskSchedulerFactory.create(applicationProvider, powerManagerProvider));
      // Not wrapped in DoubleCheck, so each get() yields a fresh LocationProvider.
      this.locationProvider = LocationProviderFactory.create(appModuleParam);
      this.stateWatcherProvider = DoubleCheck.provider(StateWatcherFactory.create(applicationProvider, locationProvider));
      this.locationManagerProvider = DoubleCheck.provider(LocationManagerFactory.create(receiverModuleParam, applicationProvider));
      this.batteryMonitorProvider = DoubleCheck.provider(BatteryMonitorFactory.create(receiverModuleParam));
      this.sensorReaderProvider = DoubleCheck.provider(SensorReaderFactory.create(locationManagerProvider, batteryMonitorProvider));
      this.activityRecognizerProvider2 = DoubleCheck.provider(ActivityRecognizerFactory.create(applicationProvider, buildManagerProvider));
      this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(appModuleParam, applicationProvider));
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoProviderFactory.create(appModuleParam, applicationProvider));
      this.fileStoreProvider = DoubleCheck.provider(FileStoreFactory.create(appModuleParam));
      this.cacheStoreProvider = DoubleCheck.provider(CacheStoreFactory.create(appScopeProvider, deviceInfoProvider, fileStoreProvider));
      this.trackerDatabaseProvider = DoubleCheck.provider(TrackerDatabaseFactory.create(appModuleParam, applicationProvider, databaseProvider, cacheStoreProvider));
      this.eventRepositoryProvider = DoubleCheck.provider(EventRepositoryFactory.create(appModuleParam, trackerDatabaseProvider, ServiceRegistryFactory.create()));
      this.jsonConverterProvider = DoubleCheck.provider(JsonConverterFactory.create(appModuleParam));
      this.messengerProvider = DoubleCheck.provider(MessengerFactory.create());
      this.eventProcessorProvider = DoubleCheck.provider(EventProcessorFactory.create(eventRepositoryProvider, jsonConverterProvider, messengerProvider, ServiceRegistryFactory.create()));
      // sessionStoreProvider is assigned only here, yet populateSettingsService and the other
      // injectors read it. They run only after initialize completes.
      this.sessionStoreProvider = DoubleCheck.provider(ClockAnchorFactory.create(appModuleParam));
      this.debuggerProvider = DoubleCheck.provider(DebuggerFactory.create(eventProcessorProvider, sessionStoreProvider));
      // Unscoped: every PowerState request builds a new WakeLockManager.
      this.wakeLockManagerProvider = WakeLockManagerFactory.create(powerManagerProvider);
      this.powerStateProvider = PowerStateFactory.create(applicationProvider, wakeLockManagerProvider);
      this.serviceBinderProvider = DoubleCheck.provider(ServiceBinderFactory.create(applicationProvider, debuggerProvider, powerStateProvider));
      this.pendingIntentProvider = DoubleCheck.provider(ScanPendingIntentFactory.create(coreModuleParam, applicationProvider, buildManagerProvider));
      // Bound further down, once the providers it depends on exist.
      this.trackingStateControllerProvider = new DelegateFactory<>();
      this.wakeUpModuleProvider = DoubleCheck.provider(WakeUpModuleFactory.create(sensorModuleParam, sessionStoreProvider));
      this.activityClientProvider = DoubleCheck.provider(ActivityClientFactory.create(sensorModuleParam, applicationProvider));
      // Unscoped, so each consumer gets its own AsyncTimer.
      this.asyncTimerProvider = AsyncTimerFactory.create(ServiceRegistryFactory.create());
      this.notificationEventSourceProvider = DoubleCheck.provider(NotificationEventSourceFactory.create(appModuleParam));
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(notificationEventSourceProvider));
      this.activityTransitionTrackerProvider = DoubleCheck.provider(ActivityTransitionTrackerFactory.create(pendingIntentProvider, trackingStateControllerProvider, eventProcessorProvider, sessionStoreProvider, wakeUpModuleProvider, activityClientProvider, asyncTimerProvider, eventBusProvider, appScopeProvider));
      this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(receiverModuleParam, applicationProvider));
      this.settingsServiceProvider = DoubleCheck.provider(SettingsServiceFactory.create(eventProcessorProvider, connectivityManagerProvider, eventBusProvider, appScopeProvider));
      this.sensorManagerProvider = DoubleCheck.provider(SensorManagerFactory.create(receiverModuleParam, applicationProvider));
      this.motionSensorSourceProvider = DoubleCheck.provider(MotionSensorSourceFactory.create(sensorModuleParam, sensorManagerProvider, DataFlowFactory.create(), eventProcessorProvider, sessionStoreProvider));
      this.activityRecognitionClientProvider = DoubleCheck.provider(ActivityRecognitionClientFactory.create(sensorModuleParam, applicationProvider));
      this.sleepModuleProvider = DoubleCheck.provider(SleepModuleFactory.create(sensorModuleParam, sessionStoreProvider));
      this.activityTransitionManagerProvider = DoubleCheck.provider(ActivityTransitionManagerFactory.create(eventProcessorProvider, activityRecognitionClientProvider, trackingStateControllerProvider, sessionStoreProvider, sleepModuleProvider, appScopeProvider, eventBusProvider, debuggerProvider, asyncTimerProvider));
      // Unlike pendingIntentProvider, this one is unscoped, so a new PendingIntent is built on
      // each request.
      this.pendingIntentProvider2 = ReceiverPendingIntentFactory.create(coreModuleParam, applicationProvider, buildManagerProvider);
      this.fusedLocationClientProvider = DoubleCheck.provider(FusedLocationClientFactory.create(sensorModuleParam, applicationProvider));
      this.geofenceScannerProvider = DoubleCheck.provider(GeofenceScannerFactory.create(pendingIntentProvider2, eventProcessorProvider, sessionStoreProvider, fusedLocationClientProvider, activityTransitionManagerProvider, eventBusProvider, wakeUpModuleProvider, debuggerProvider));
      this.solvaRenTransmitterProvider = DoubleCheck.provider(SolvaRenTransmitterFactory.create(sensorManagerProvider, sessionStoreProvider, wakeUpModuleProvider, taskSchedulerProvider, buildManagerProvider, messengerProvider));
      // Unscoped, so each get() yields a fresh LifecycleService.
      this.lifecycleServiceProvider = LifecycleServiceFactory.create(appModuleParam);
      this.eventCacheProvider = DoubleCheck.provider(EventCacheFactory.create(applicationProvider, appScopeProvider, eventBusProvider, taskSchedulerProvider, lifecycleServiceProvider));
      this.trackingStateProvider = DoubleCheck.provider(TrackingStateFactory.create(appScopeProvider, preferencesProvider));
      this.uploadStateProvider = DoubleCheck.provider(UploadStateFactory.create(appScopeProvider, preferencesProvider));
      this.uploadTriggerProvider = DoubleCheck.provider(UploadTriggerFactory.create(appScopeProvider, preferencesProvider));
      this.trackerCoordinatorProvider = DoubleCheck.provider(TrackerCoordinatorFactory.create(serviceBinderProvider, activityTransitionTrackerProvider, settingsServiceProvider, motionSensorSourceProvider, activityTransitionManagerProvider, geofenceScannerProvider, solvaRenTransmitterProvider, eventCacheProvider, trackerConfigProvider, trackingStateProvider, uploadStateProvider, uploadTriggerProvider, wakeUpModuleProvider, sleepModuleProvider, sessionStoreProvider, eventProcessorProvider));
      this.activityRecognizerProvider = DoubleCheck.provider(ActivityRecognizerProviderFactory.create(eventProcessorProvider, sessionStoreProvider, appScopeProvider));
      this.activityManagerProvider = DoubleCheck.provider(ActivityManagerFactory.create(receiverModuleParam, applicationProvider));
      this.processExitLoggerProvider = DoubleCheck.provider(LifecycleObserverFactory.create(activityManagerProvider, buildManagerProvider, debuggerProvider));
      this.stateEventHandlerProvider = DoubleCheck.provider(StateEventHandlerFactory.create(trackerCoordinatorProvider, eventProcessorProvider, eventStoreProvider, activityRecognizerProvider, processExitLoggerProvider, sessionStoreProvider, eventBusProvider, debuggerProvider, messengerProvider, appScopeProvider));
      this.storeFactoryProvider = DoubleCheck.provider(StoreFactoryFactory.create(sensorModuleParam));
      this.locationListenerProvider = DoubleCheck.provider(LocationListenerFactory.create(activityRecognizerProvider2, sensorReaderProvider, trackingStateControllerProvider, appScopeProvider));
      // Closes the cycle. It must run after stateEventHandler, storeFactory and locationListener
      // exist and before anything calls get() on the controller.
      DelegateFactory.setDelegate(trackingStateControllerProvider, DoubleCheck.provider(TrackingStateControllerFactory.create(stateEventHandlerProvider, storeFactoryProvider, locationListenerProvider, appScopeProvider, wakeUpModuleProvider, sleepModuleProvider)));
      // Holds a JwtDecoder although it is built by NetworkChangeListenerFactory. Keep the pairing
      // as it stands.
      this.jwtDecoderProvider = DoubleCheck.provider(NetworkChangeListenerFactory.create(jsonConverterProvider));
      this.packageManagerProvider = DoubleCheck.provider(PackageManagerFactory.create(receiverModuleParam, applicationProvider));
      this.idGeneratorProvider = DoubleCheck.provider(IdGeneratorFactory.create(appScopeProvider));
      this.deviceInfoProvider2 = DoubleCheck.provider(DeviceInfoFactory.create(appModuleParam, applicationProvider, packageManagerProvider, buildManagerProvider, appScopeProvider, idGeneratorProvider));
      this.userAgentProvider = DoubleCheck.provider(UserAgentProviderFactory.create(jsonConverterProvider, jwtDecoderProvider, deviceInfoProvider2, appScopeProvider));
      // Must follow setDelegate above, since SolvaRenExecutor takes the controller provider.
      this.solvaRenExecutorProvider = DoubleCheck.provider(SolvaRenExecutorFactory.create(trackerConfigProvider, eventStoreProvider, motionDetectorProvider, taskSchedulerProvider, stateWatcherProvider, sensorReaderProvider, activityRecognizerProvider2, trackingStateControllerProvider, trackerDatabaseProvider, eventBusProvider, userAgentProvider, messengerProvider, activityRecognizerProvider, ServiceRegistryFactory.create()));
      this.geofenceReceiverHelperProvider = DoubleCheck.provider(GeofenceReceiverHelperFactory.create());
      this.eventBatchApiProvider = DoubleCheck.provider(EventBatchApiFactory.create(serviceModuleParam));
      this.connectivityServiceManagerProvider = DoubleCheck.provider(ConnectivityServiceFactory.create(connectivityManagerProvider));
      this.compressorProvider = DoubleCheck.provider(CompressorFactory.create());
      // Needs connectivityServiceManagerProvider, which is assigned just above. Moving this
      // earlier would capture null.
      this.eventBatchTransmitterProvider = DoubleCheck.provider(EventBatchTransmitterFactory.create(eventBatchApiProvider, eventRepositoryProvider, jsonConverterProvider, connectivityServiceManagerProvider, compressorProvider, userAgentProvider, idGeneratorProvider, eventBusProvider, sessionStoreProvider, messengerProvider, debuggerProvider));
      this.batteryCheckerProvider = DoubleCheck.provider(BatteryCheckerFactory.create(taskSchedulerProvider));
      this.intentFilterProvider = DoubleCheck.provider(IntentFilterFactory.create(coreModuleParam));
      this.activityResultParserProvider = DoubleCheck.provider(ActivityResultParserFactory.create());
    }

    private StateForegroundService populateStateService(StateForegroundService instance) {
      ServiceInjector.setMotionDetector(instance, motionDetectorProvider.get());
      ServiceInjector.setSessionStore(instance, sessionStoreProvider.get());
      return instance;
    }

    private ActivityTransitionReceiver populateActivityReceiver(ActivityTransitionReceiver instance) {
      ActivityReceiverInjector.setParser(instance, activityResultParserProvider.get());
      ActivityReceiverInjector.setEventBus(instance, eventBusProvider.get());
      return instance;
    }

    private GeofenceScannerReceiver populateGeofenceReceiver(GeofenceScannerReceiver instance) {
      GeofenceScannerInjector.setReceiverHelper(instance, geofenceReceiverHelperProvider.get());
      GeofenceScannerInjector.setEventBus(instance, eventBusProvider.get());
      GeofenceScannerInjector.setSessionStore(instance, sessionStoreProvider.get());
      GeofenceScannerInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    private BatteryCheckerWorker populateBatteryWorker(BatteryCheckerWorker instance) {
      BatteryCheckerInjector.setApplication(instance, applicationProvider.get());
      BatteryCheckerInjector.setSessionStore(instance, sessionStoreProvider.get());
      BatteryCheckerInjector.setMessenger(instance, messengerProvider.get());
      BatteryCheckerInjector.setBatteryChecker(instance, batteryCheckerProvider.get());
      BatteryCheckerInjector.setEventProcessor(instance, eventProcessorProvider.get());
      // A new ServiceRegistry is created for every worker injection rather than shared.
      BatteryCheckerInjector.setServiceRegistry(instance, new ServiceRegistry());
      BatteryCheckerInjector.setIntentFilter(instance, intentFilterProvider.get());
      return instance;
    }

    private EventBatchTransmitterWorker populateEventWorker(EventBatchTransmitterWorker instance) {
      EventBatchTransmitterInjector.setApplication(instance, applicationProvider.get());
      EventBatchTransmitterInjector.setSessionStore(instance, sessionStoreProvider.get());
      EventBatchTransmitterInjector.setTransmitter(instance, eventBatchTransmitterProvider.get());
      EventBatchTransmitterInjector.setTrackerDatabase(instance, trackerDatabaseProvider.get());
      EventBatchTransmitterInjector.setMessenger(instance, messengerProvider.get());
      EventBatchTransmitterInjector.setActivityRecognizer(instance, activityRecognizerProvider.get());
      return instance;
    }

    private LocationCheckerWorker populateLocationWorker(LocationCheckerWorker instance) {
      LocationCheckerInjector.setEventProcessor(instance, eventProcessorProvider.get());
      LocationCheckerInjector.setActivityRecognitionClient(instance, activityRecognitionClientProvider.get());
      // Resolves the delegate, so this injection works only after initialize completes.
      LocationCheckerInjector.setTrackingStateController(instance, trackingStateControllerProvider.get());
      LocationCheckerInjector.setLocationListener(instance, locationListenerProvider.get());
      LocationCheckerInjector.setSessionStore(instance, sessionStoreProvider.get());
      LocationCheckerInjector.setMessenger(instance, messengerProvider.get());
      LocationCheckerInjector.setSleepModule(instance, sleepModuleProvider.get());
      return instance;
    }

    private OnDemandTransmitterWorker populateOnDemandWorker(OnDemandTransmitterWorker instance) {
      OnDemandInjector.setSessionStore(instance, sessionStoreProvider.get());
      OnDemandInjector.setTransmitter(instance, eventBatchTransmitterProvider.get());
      OnDemandInjector.setActivityRecognizer(instance, activityRecognizerProvider.get());
      OnDemandInjector.setMessenger(instance, messengerProvider.get());
      return instance;
    }

    private TrackerCheckerWorker populateTrackerWorker(TrackerCheckerWorker instance) {
      TrackerCheckerInjector.setSessionStore(instance, sessionStoreProvider.get());
      TrackerCheckerInjector.setMessenger(instance, messengerProvider.get());
      TrackerCheckerInjector.setLocationListener(instance, locationListenerProvider.get());
      return instance;
    }

    private LocationProvider populateLocationProvider(LocationProvider instance) {
      LocationProviderInjector.setLocationListener(instance, locationListenerProvider.get());
      LocationProviderInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    private LifecycleService populateLifecycleService(LifecycleService instance) {
      LifecycleServiceInjector.setEventCache(instance, eventCacheProvider.get());
      LifecycleServiceInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    /**
     * All providers are wired in the constructor, so injection methods are usable as soon as
     * build() returns.
     */
    private TrackerComponentImpl(CoreModule appModuleParam, SensorModule sensorModuleParam,
        NetworkModule serviceModuleParam, SystemServiceModule receiverModuleParam,
        TrackerReceiverIntents coreModuleParam) {

      initialize(appModuleParam, sensorModuleParam, serviceModuleParam, receiverModuleParam, coreModuleParam);

    }

    private SolvaRenImpl populatePermissionsHandler(SolvaRenImpl instance) {
      SolvaRenInjector.setDataTransmitter(instance, solvaRenExecutorProvider.get());
      return instance;
    }

    private BootAppUpdateReceiver populateBootReceiver(BootAppUpdateReceiver instance) {
      BootReceiverInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    @Override
    public void injectBootReceiver(BootAppUpdateReceiver bootAppUpdateReceiver) {
      populateBootReceiver(bootAppUpdateReceiver);
    }

    @Override
    public void injectLifecycleService(LifecycleService lifecycleService) {
      populateLifecycleService(lifecycleService);
    }

    @Override
    public void injectLocationProvider(LocationProvider locationProvider) {
      populateLocationProvider(locationProvider);
    }

    @Override
    public void injectOnDemandWorker(OnDemandTransmitterWorker onDemandTransmitterWorker) {
      populateOnDemandWorker(onDemandTransmitterWorker);
    }

    @Override
    public void injectBatteryWorker(BatteryCheckerWorker batteryCheckerWorker) {
      populateBatteryWorker(batteryCheckerWorker);
    }

    @Override
    public void injectActivityReceiver(ActivityTransitionReceiver activityTransitionReceiver) {
      populateActivityReceiver(activityTransitionReceiver);
    }

    @Override
    public void injectStateService(StateForegroundService stateForegroundService) {
      populateStateService(stateForegroundService);
    }

    @Override
    public void injectPermissionsHandler(SolvaRenImpl permissionHandler) {
      populatePermissionsHandler(permissionHandler);
    }

    @Override
    public void injectSettingsService(SettingsService solvaRenService) {
      populateSettingsService(solvaRenService);
    }

    @Override
    public void injectLocationWorker(LocationCheckerWorker locationCheckerWorker) {
      populateLocationWorker(locationCheckerWorker);
    }

    @Override
    public void injectEventWorker(EventBatchTransmitterWorker eventBatchTransmitterWorker) {
      populateEventWorker(eventBatchTransmitterWorker);
    }

    @Override
    public void injectTrackerWorker(TrackerCheckerWorker trackerCheckerWorker) {
      populateTrackerWorker(trackerCheckerWorker);
    }

    @Override
    public void injectGeofenceReceiver(GeofenceScannerReceiver geofenceScannerReceiver) {
      populateGeofenceReceiver(geofenceScannerReceiver);
    }
  }

  /**
   * Collects module instances. Setters reject null. Unset optional modules get default instances
   * in build().
   */
  public static final class TrackerComponentBuilder {
    private CoreModule appModule;

    private SensorModule sensorModule;

    private NetworkModule serviceModule;

    private SystemServiceModule receiverModule;

    /**
     * No setter exists, so build() always creates a default TrackerReceiverIntents.
     */
    private TrackerReceiverIntents coreModule;

    private TrackerComponentBuilder() {
    }

    public TrackerComponentBuilder setAppModule(CoreModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public TrackerComponentBuilder setSensorModule(SensorModule sensorModule) {
      this.sensorModule = Preconditions.checkNotNull(sensorModule);
      return this;
    }

    public TrackerComponentBuilder setServiceModule(NetworkModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public TrackerComponentBuilder setReceiverModule(SystemServiceModule receiverModule) {
      this.receiverModule = Preconditions.checkNotNull(receiverModule);
      return this;
    }

    public TrackerInjector build() {
      // Throws if setAppModule was not called, because the app module has no default.
      Preconditions.checkBuilderRequirement(appModule, CoreModule.class);
      // Optional modules fall back to their no-argument constructors.
      if (sensorModule == null) {
        this.sensorModule = new SensorModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new NetworkModule();
      }
      if (receiverModule == null) {
        this.receiverModule = new SystemServiceModule();
      }
      if (coreModule == null) {
        this.coreModule = new TrackerReceiverIntents();
      }
      return new TrackerComponentImpl(appModule, sensorModule, serviceModule, receiverModule, coreModule);
    }
  }
}
