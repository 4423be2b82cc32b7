/*
 * Builds the tracker's dependency graph and fills in objects that the Android system creates
 * itself. TrackerComponentBuilder collects modules, requiring only CoreModule and
 * default-constructing the rest. build() returns a TrackerComponentImpl whose constructor runs
 * initialize, which creates every Provider in dependency order. Most providers are wrapped in
 * DoubleCheck, so each yields one instance per component. The TrackingStateController is reached
 * through a DelegateFactory because it sits in a dependency cycle. The inject methods copy
 * instances from these providers into receivers, services and workers through static injector
 * helpers; this works because initialize has finished before any caller holds the component.
 */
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
import utils.JwtDecoder;
import battery.BatteryEventFactory;
import app.cache.BatteryEventFactoryFactory;
import battery.BatterySettingsTracker;
import app.cache.BatterySettingsTrackerFactory;
import app.clock.ClockAnchor;
import database.TrackerDatabase;
import app.dataflow.EventThrottleFactory;
import debug.Debugger;
import debug.DebuggerFactory;
import notification.NotificationServiceManager;
import app.detection.NotificationServiceManagerFactory;
import app.device.DeviceInfo;
import app.device.IdGenerator;
import app.device.IdGeneratorFactory;
import app.device.UserAgentProvider;
import app.device.UserAgentProviderFactory;
import app.di3.ActivityRecognitionClientFactory;
import app.di3.ActivityManagerFactory;
import app.di3.FusedLocationClientFactory;
import app.di3.ApplicationFactory;
import app.di3.SettingsClientProviderFactory;
import app.di3.ClockAnchorFactory;
import app.di3.ConnectivityManagerFactory;
import app.di3.CoreModule;
import app.di3.DatabaseFactory;
import app.di3.DeviceInfoFactory;
import app.di3.NetworkInfoFactory;
import app.di3.EventBatchApiFactory;
import app.di3.EventRepositoryFactory;
import app.di3.SystemInfoFactory;
import app.di3.GeofencingClientFactory;
import app.di3.IntentFilterFactory;
import app.di3.JsonConverterFactory;
import app.di3.BatterySettingsReceiverFactory;
import app.di3.LocationManagerFactory;
import app.di3.LocationServiceReceiverFactory;
import app.di3.AccelerationTrackerFactory;
import app.di3.NetworkModule;
import app.di3.NotificationManagerFactory;
import app.di3.PackageManagerFactory;
import app.di3.PowerManagerFactory;
import app.di3.WorkManagerFactory;
import app.di3.ReceiverPendingIntentFactory;
import app.di3.ScanPendingIntentFactory;
import app.di3.SensorManagerFactory;
import app.di3.SensorModule;
import app.di3.SensorBufferFactory;
import app.di3.StoreFactoryFactory;
import app.di3.SystemServicesModule;
import app.di3.TrackerDatabaseFactory;
import app.di3.TrackerReceiverIntents;
import app.di3.TrackerSessionFactory;
import app.di3.WakeUpModuleFactory;
import app.events.EventBusFactory;
import app.events.SafeEventBus;
import app.exitinfo.BuildManager;
import app.exitinfo.BuildManagerFactory;
import app.exitinfo.ProcessExitLoggerFactory;
import app.exitinfo.ProcessExitLogger;
import app.system.NetworkInfo;
import app.system.SystemInfo;
import foreground.ForegroundServiceLauncher;
import app.foreground.ForegroundServiceLauncherFactory;
import app.foreground.ServiceInjector;
import geofence.GeofenceEventExtractor;
import app.geofence.GeofenceEventExtractorFactory;
import geofence.GeofenceTracker;
import app.geofence.GeofenceTrackerFactory;
import app.geofence.GeofenceScannerInjector;
import json.JsonConverter;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import messaging.Messenger;
import app.messaging.MessengerFactory;
import device.state.PermissionChecker;
import app.monitoring.PermissionCheckerFactory;
import device.state.SettingsClientProvider;
import app.monitoring.ConnectivityServiceFactory;
import device.state.ConnectivityServiceManager;
import device.state.TrackingStartGate;
import app.monitoring.TrackingStartGateFactory;
import device.state.LocationSettingsChecker;
import app.monitoring.LocationSettingsCheckerFactory;
import device.state.LocationModeReceiverRegistrar;
import app.monitoring.LocationModeReceiverRegistrarFactory;
import device.state.PowerStateChecker;
import app.monitoring.PowerStateCheckerFactory;
import motion.AccelerationTracker;
import motion.StepTracker;
import app.motion.StepTrackerFactory;
import org.greenrobot.eventbus.EventBus;
import app.power.PowerState;
import app.power.PowerStateFactory;
import app.receivers.BootReceiverInjector;
import battery.BatterySettingsReceiver;
import app.receivers.BatterySettingsReceiverInjector;
import receiver.LocationServiceReceiver;
import app.receivers.LocationServiceReceiverInjector;
import tracker.notification.NotificationController;
import app.recognition.NotificationControllerFactory;
import repository.EventRepository;
import power.SleepModule;
import power.WakeUpModule;
import app.services.ServiceRegistry;
import app.services.ServiceRegistryFactory;
import session.TrackerSession;
import app.settings.ConnectivityTrackerFactory;
import connectivity.ConnectivityTracker;
import app.secrets.SecretsManager;
import app.storage.SecretsManagerFactory;
import app.store.StoreFactory;
import time.AsyncTimer;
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
import app.work.BatteryCheckerWorkerInjector;
import app.work.EventBatchTransmitterWorkerInjector;
import workers.OnDemandTransmitterWorkManager;
import app.work.OnDemandFactory;
import app.work.LocationCheckerWorkerInjector;
import app.work.OnDemandTransmitterWorkerInjector;
import app.work.TrackerCheckerWorkerInjector;
import workers.EventBatchTransmitterWorkManager;
import app.work.TransmitterFactory;
import workers.TrackerChecker;
import app.work.TrackerCheckerFactory;
import workers.LocationChecker;
import app.work.LocationCheckerFactory;
import workers.BatteryChecker;
import app.work.BatteryCheckerFactory;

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

import location.LocationTracker;

import eventprocessing.EventProcessor;
import eventprocessing.EventProcessorFactory;

import androidx.work.WorkManager;

import transmission.Compressor;
import transmission.CompressorFactory;
import transmission.EventBatchApi;
import transmission.EventBatchTransmitter;
import transmission.EventBatchTransmitterFactory;

public final class TrackerComponent {
  /**
   * Each call returns a new builder, and every component it builds gets its own DoubleCheck
   * providers, so scoped instances are never shared between two components.
   */
  public static TrackerComponentBuilder builder() {
    return new TrackerComponentBuilder();
  }

  /**
   * Holds one Provider field per binding. All of them are assigned in initialize, called from the
   * constructor, and none is reassigned afterwards, so every inject call reads the same providers.
   */
  private static final class TrackerComponentImpl implements TrackerInjector {
    private final TrackerComponentImpl trackerComponentImpl = this;

    private Provider<ClockAnchor> clockAnchorProvider;

    private Provider<Debugger> debuggerProvider;

    private Provider<WakeLockManager> wakeLockManagerProvider;

    private Provider<PowerState> powerStateProvider;

    private Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider;

    /**
     * Scan PendingIntent built by ScanPendingIntentFactory and scoped. It is distinct from
     * receiverPendingIntentProvider, which is unscoped and feeds only the geofence tracker.
     */
    private Provider<PendingIntent> pendingIntentProvider;

    /**
     * Holds a DelegateFactory rather than the real factory; get() only works once initialize has
     * called setDelegate on it.
     */
    private Provider<TrackingStateController> trackingStateControllerProvider;

    private Provider<WakeUpModule> wakeUpModuleProvider;

    private Provider<ActivityRecognitionClient> activityRecognitionClientProvider;

    private Provider<AsyncTimer> asyncTimerProvider;

    /**
     * Raw EventBus from the core module; the SafeEventBus in eventBusProvider is built from this
     * provider.
     */
    private Provider<EventBus> notificationEventSourceProvider;

    private Provider<SafeEventBus> eventBusProvider;

    private Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<ConnectivityTracker> connectivityTrackerProvider;

    private Provider<SensorManager> sensorManagerProvider;

    private Provider<AccelerationTracker> accelerationTrackerProvider;

    private Provider<FusedLocationProviderClient> fusedLocationClientProvider;

    /**
     * Filled from SensorBufferFactory with the sensor module and clock anchor. The location
     * tracker, coordinator, location worker and state controller share it.
     */
    private Provider<SleepModule> sleepModuleProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<PendingIntent> receiverPendingIntentProvider;

    private Provider<GeofencingClient> geofencingClientProvider;

    private Provider<GeofenceTracker> geofenceTrackerProvider;

    private Provider<StepTracker> stepTrackerProvider;

    private Provider<BatterySettingsReceiver> batterySettingsReceiverProvider;

    private Provider<BatterySettingsTracker> batterySettingsTrackerProvider;

    private Provider<TrackerChecker> trackerCheckerProvider;

    private Provider<TrackerSession> trackerSessionProvider;

    private Provider<LocationChecker> locationCheckerProvider;

    private Provider<Application> applicationProvider;

    private Provider<BatteryChecker> batteryCheckerProvider;

    private Provider<WorkManager> workManagerProvider;

    private Provider<TrackerCoordinator> trackerCoordinatorProvider;

    private Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider;

    private Provider<NotificationController> notificationControllerProvider;

    private Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider;

    private Provider<ActivityManager> activityManagerProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<ProcessExitLogger> processExitLoggerProvider;

    private Provider<BuildManager> buildManagerProvider;

    private Provider<StateEventHandler> stateEventHandlerProvider;

    private Provider<NotificationServiceManager> notificationServiceManagerProvider;

    private Provider<StoreFactory> storeFactoryProvider;

    private Provider<PowerManager> powerManagerProvider;

    private Provider<TrackingStartGate> trackingStartGateProvider;

    private Provider<PowerStateChecker> powerStateCheckerProvider;

    private Provider<JwtDecoder> jwtDecoderProvider;

    private Provider<LocationServiceReceiver> locationServiceReceiverProvider;

    private Provider<PackageManager> packageManagerProvider;

    private Provider<LocationModeReceiverRegistrar> locationModeReceiverRegistrarProvider;

    private Provider<IdGenerator> idGeneratorProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<NetworkInfo> networkInfoProvider;

    private Provider<SettingsClientProvider> settingsClientProviderProvider;

    private Provider<UserAgentProvider> userAgentProvider;

    private Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

    private Provider<SolvaRenExecutor> solvaRenExecutorProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    private Provider<GeofenceEventExtractor> geofenceEventExtractorProvider;

    /**
     * Holds the Room builder rather than a built database; TrackerDatabaseFactory receives it
     * together with the secrets manager provider.
     */
    private Provider<RoomDatabase.Builder<Database>> databaseProvider;

    private Provider<EventBatchApi> eventBatchApiProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<ConnectivityServiceManager> connectivityServiceManagerProvider;

    private Provider<SystemInfo> systemInfoProvider;

    private Provider<Compressor> compressorProvider;

    private Provider<SecretsManager> secretsManagerProvider;

    private Provider<EventBatchTransmitter> eventBatchTransmitterProvider;

    private Provider<TrackerDatabase> trackerDatabaseProvider;

    private Provider<BatteryEventFactory> batteryEventFactoryProvider;

    private Provider<EventRepository> eventRepositoryProvider;

    /**
     * Built from the receiver intents module and read only when a battery checker worker is
     * injected.
     */
    private Provider<IntentFilter> intentFilterProvider;

    private Provider<JsonConverter> jsonConverterProvider;

    private Provider<ActivityResultParser> activityResultParserProvider;

    private Provider<Messenger> messengerProvider;

    private Provider<EventProcessor> eventProcessorProvider;

    /**
     * Each factory receives Provider fields as they stand at that moment. Reading a field before
     * its assignment would pass null, so assignments must stay after those of the providers they
     * take.
     */
    private void initialize(CoreModule coreModuleParam, SensorModule sensorModuleParam,
        NetworkModule networkModuleParam, SystemServicesModule systemServicesModuleParam,
        TrackerReceiverIntents receiverIntentsParam) {
      // Session, application and WorkManager come first because most later providers depend on
      // them.
      this.trackerSessionProvider = DoubleCheck.provider(TrackerSessionFactory.create(coreModuleParam));
      // Scoped, so every system-service factory below works from the same Application instance.
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(coreModuleParam));
      // WorkManager needs the Application provider and so must follow it; all scheduling providers
      // below take this one.
      this.workManagerProvider = DoubleCheck.provider(WorkManagerFactory.create(coreModuleParam, applicationProvider));
      // Built from the session and WorkManager, the same pattern as the tracker, location and
      // battery checker providers further down.
      this.eventBatchTransmitterWorkManagerProvider = DoubleCheck.provider(TransmitterFactory.createProvider(trackerSessionProvider, workManagerProvider));
      this.onDemandTransmitterWorkManagerProvider = DoubleCheck.provider(OnDemandFactory.createProvider(workManagerProvider));
      // From here on, system-service providers take systemServicesModuleParam plus the Application
      // provider.
      this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(systemServicesModuleParam, applicationProvider));
      // Takes no inputs. The notification service manager, permission checker, pending intents,
      // step tracker, exit logger and device info all share it.
      this.buildManagerProvider = DoubleCheck.provider(BuildManagerFactory.create());
      this.notificationServiceManagerProvider = DoubleCheck.provider(NotificationServiceManagerFactory.create(notificationManagerProvider, buildManagerProvider));
      this.powerManagerProvider = DoubleCheck.provider(PowerManagerFactory.create(systemServicesModuleParam, applicationProvider));
      this.powerStateCheckerProvider = DoubleCheck.provider(PowerStateCheckerFactory.create(applicationProvider, powerManagerProvider));
      // Not wrapped in DoubleCheck, so each get() yields a fresh LocationServiceReceiver.
      this.locationServiceReceiverProvider = LocationServiceReceiverFactory.create(coreModuleParam);
      // The registrar is scoped but holds the unscoped receiver provider, so how many receivers
      // exist depends on how often it calls get().
      this.locationModeReceiverRegistrarProvider = DoubleCheck.provider(LocationModeReceiverRegistrarFactory.create(applicationProvider, locationServiceReceiverProvider));
      this.locationManagerProvider = DoubleCheck.provider(LocationManagerFactory.create(systemServicesModuleParam, applicationProvider));
      this.settingsClientProviderProvider = DoubleCheck.provider(SettingsClientProviderFactory.create(systemServicesModuleParam));
      // Combines the LocationManager and the settings client provider created just above.
      this.locationSettingsCheckerProvider = DoubleCheck.provider(LocationSettingsCheckerFactory.create(locationManagerProvider, settingsClientProviderProvider));
      this.permissionCheckerProvider = DoubleCheck.provider(PermissionCheckerFactory.create(applicationProvider, buildManagerProvider));
      this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(coreModuleParam, applicationProvider));
      this.networkInfoProvider = DoubleCheck.provider(NetworkInfoFactory.create(coreModuleParam, applicationProvider));
      this.systemInfoProvider = DoubleCheck.provider(SystemInfoFactory.create(coreModuleParam));
      this.secretsManagerProvider = DoubleCheck.provider(SecretsManagerFactory.create(trackerSessionProvider, networkInfoProvider, systemInfoProvider));
      // Must come after databaseProvider and secretsManagerProvider, plus the network and system
      // info that the secrets manager itself needs.
      this.trackerDatabaseProvider = DoubleCheck.provider(TrackerDatabaseFactory.create(coreModuleParam, applicationProvider, databaseProvider, secretsManagerProvider));
      // The ServiceRegistry factory is created inline at each use and has no field.
      // populateBatteryWorker bypasses it entirely with new ServiceRegistry().
      this.eventRepositoryProvider = DoubleCheck.provider(EventRepositoryFactory.create(coreModuleParam, trackerDatabaseProvider, ServiceRegistryFactory.create()));
      this.jsonConverterProvider = DoubleCheck.provider(JsonConverterFactory.create(coreModuleParam));
      this.messengerProvider = DoubleCheck.provider(MessengerFactory.create());
      // Needs the repository, JSON converter and messenger, so it follows them; many trackers, the
      // debugger and several workers below take this provider.
      this.eventProcessorProvider = DoubleCheck.provider(EventProcessorFactory.create(eventRepositoryProvider, jsonConverterProvider, messengerProvider, ServiceRegistryFactory.create()));
      // clockAnchorProvider is assigned only here, yet the injectors read it. They run only
      // after initialize completes.
      this.clockAnchorProvider = DoubleCheck.provider(ClockAnchorFactory.create(coreModuleParam));
      // Depends on the event processor and clock anchor, so it follows both; the foreground
      // launcher, trackers, exit logger, transmitter and several receivers use it.
      this.debuggerProvider = DoubleCheck.provider(DebuggerFactory.create(eventProcessorProvider, clockAnchorProvider));
      // Not wrapped in DoubleCheck, so each get() runs the factory again and yields a new
      // WakeLockManager.
      this.wakeLockManagerProvider = WakeLockManagerFactory.create(powerManagerProvider);
      // Unscoped as well; within this class its only consumer is the foreground service launcher.
      this.powerStateProvider = PowerStateFactory.create(applicationProvider, wakeLockManagerProvider);
      this.foregroundServiceLauncherProvider = DoubleCheck.provider(ForegroundServiceLauncherFactory.create(applicationProvider, debuggerProvider, powerStateProvider));
      // Needs the receiver intents module, Application and build manager.
      this.pendingIntentProvider = DoubleCheck.provider(ScanPendingIntentFactory.create(receiverIntentsParam, applicationProvider, buildManagerProvider));
      // Bound further down, once the providers it depends on exist.
      this.trackingStateControllerProvider = new DelegateFactory<>();
      // Scoped wake-up module shared by the activity, geofence and step trackers, the coordinator
      // and the state controller.
      this.wakeUpModuleProvider = DoubleCheck.provider(WakeUpModuleFactory.create(sensorModuleParam, clockAnchorProvider));
      this.activityRecognitionClientProvider = DoubleCheck.provider(ActivityRecognitionClientFactory.create(sensorModuleParam, applicationProvider));
      // Unscoped, so the activity transition tracker and location tracker each receive a timer
      // from their own get() call.
      this.asyncTimerProvider = AsyncTimerFactory.create(ServiceRegistryFactory.create());
      // Fully qualified because the simple name EventBusFactory is already imported from
      // app.events for the SafeEventBus factory on the next line.
      this.notificationEventSourceProvider = DoubleCheck.provider(app.di3.EventBusFactory.create(coreModuleParam));
      // Scoped, so trackers, the executor, transmitter and receivers all publish to and read from
      // one SafeEventBus.
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(notificationEventSourceProvider));
      // Receives the controller DelegateFactory while it is still unbound, as do the location
      // tracker and start gate below; only the provider object is stored here.
      this.activityTransitionTrackerProvider = DoubleCheck.provider(ActivityTransitionTrackerFactory.create(pendingIntentProvider, trackingStateControllerProvider, eventProcessorProvider, clockAnchorProvider, wakeUpModuleProvider, activityRecognitionClientProvider, asyncTimerProvider, eventBusProvider, trackerSessionProvider));
      this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(systemServicesModuleParam, applicationProvider));
      // Uses the shared ConnectivityManager, which the connectivity service manager further down
      // also wraps.
      this.connectivityTrackerProvider = DoubleCheck.provider(ConnectivityTrackerFactory.create(eventProcessorProvider, connectivityManagerProvider, eventBusProvider, trackerSessionProvider));
      this.sensorManagerProvider = DoubleCheck.provider(SensorManagerFactory.create(systemServicesModuleParam, applicationProvider));
      // The throttle factory is created inline and unscoped; only this tracker receives it.
      this.accelerationTrackerProvider = DoubleCheck.provider(AccelerationTrackerFactory.create(sensorModuleParam, sensorManagerProvider, EventThrottleFactory.create(), eventProcessorProvider, clockAnchorProvider));
      this.fusedLocationClientProvider = DoubleCheck.provider(FusedLocationClientFactory.create(sensorModuleParam, applicationProvider));
      this.sleepModuleProvider = DoubleCheck.provider(SensorBufferFactory.create(sensorModuleParam, clockAnchorProvider));
      // Needs the fused client, sleep module, debugger and timer created above, plus the unbound
      // controller DelegateFactory.
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(eventProcessorProvider, fusedLocationClientProvider, trackingStateControllerProvider, clockAnchorProvider, sleepModuleProvider, trackerSessionProvider, eventBusProvider, debuggerProvider, asyncTimerProvider));
      // Unscoped: each get() asks the factory for a PendingIntent again.
      this.receiverPendingIntentProvider = ReceiverPendingIntentFactory.create(receiverIntentsParam, applicationProvider, buildManagerProvider);
      this.geofencingClientProvider = DoubleCheck.provider(GeofencingClientFactory.create(sensorModuleParam, applicationProvider));
      // Takes locationTrackerProvider, so it must be assigned after the location tracker.
      this.geofenceTrackerProvider = DoubleCheck.provider(GeofenceTrackerFactory.create(receiverPendingIntentProvider, eventProcessorProvider, clockAnchorProvider, geofencingClientProvider, locationTrackerProvider, eventBusProvider, wakeUpModuleProvider, debuggerProvider));
      // Combines sensors, wake-up, power state, build manager and messenger; the coordinator is
      // its only consumer here.
      this.stepTrackerProvider = DoubleCheck.provider(StepTrackerFactory.create(sensorManagerProvider, clockAnchorProvider, wakeUpModuleProvider, powerStateCheckerProvider, buildManagerProvider, messengerProvider));
      // Unscoped, so each get() yields a fresh BatterySettingsReceiver.
      this.batterySettingsReceiverProvider = BatterySettingsReceiverFactory.create(coreModuleParam);
      // Receives the unscoped receiver provider; the tracker itself is scoped.
      this.batterySettingsTrackerProvider = DoubleCheck.provider(BatterySettingsTrackerFactory.create(applicationProvider, trackerSessionProvider, eventBusProvider, powerStateCheckerProvider, batterySettingsReceiverProvider));
      // The tracker, location and battery checkers are each built from the session and
      // WorkManager.
      this.trackerCheckerProvider = DoubleCheck.provider(TrackerCheckerFactory.createProvider(trackerSessionProvider, workManagerProvider));
      this.locationCheckerProvider = DoubleCheck.provider(LocationCheckerFactory.createProvider(trackerSessionProvider, workManagerProvider));
      this.batteryCheckerProvider = DoubleCheck.provider(BatteryCheckerFactory.createProvider(trackerSessionProvider, workManagerProvider));
      // Takes sixteen providers: the foreground launcher, eight trackers, the transmitter and
      // three checker schedulers, the wake-up and sleep modules, the clock anchor and the event
      // processor. Every one of them must already be assigned.
      this.trackerCoordinatorProvider = DoubleCheck.provider(TrackerCoordinatorFactory.create(foregroundServiceLauncherProvider, activityTransitionTrackerProvider, connectivityTrackerProvider, accelerationTrackerProvider, locationTrackerProvider, geofenceTrackerProvider, stepTrackerProvider, batterySettingsTrackerProvider, eventBatchTransmitterWorkManagerProvider, trackerCheckerProvider, locationCheckerProvider, batteryCheckerProvider, wakeUpModuleProvider, sleepModuleProvider, clockAnchorProvider, eventProcessorProvider));
      this.notificationControllerProvider = DoubleCheck.provider(NotificationControllerFactory.create(eventProcessorProvider, clockAnchorProvider, trackerSessionProvider));
      this.activityManagerProvider = DoubleCheck.provider(ActivityManagerFactory.create(systemServicesModuleParam, applicationProvider));
      this.processExitLoggerProvider = DoubleCheck.provider(ProcessExitLoggerFactory.create(activityManagerProvider, buildManagerProvider, debuggerProvider));
      // Takes the coordinator, which holds the activity transition tracker, which holds the
      // controller provider. Since the controller in turn takes this handler, the chain controller
      // → handler → coordinator → activity tracker → controller is the cycle the DelegateFactory
      // breaks.
      this.stateEventHandlerProvider = DoubleCheck.provider(StateEventHandlerFactory.create(trackerCoordinatorProvider, eventProcessorProvider, onDemandTransmitterWorkManagerProvider, notificationControllerProvider, processExitLoggerProvider, clockAnchorProvider, eventBusProvider, debuggerProvider, messengerProvider, trackerSessionProvider));
      this.storeFactoryProvider = DoubleCheck.provider(StoreFactoryFactory.create(sensorModuleParam));
      // A second, shorter cycle: the gate takes the controller provider and the controller takes
      // the gate provider.
      this.trackingStartGateProvider = DoubleCheck.provider(TrackingStartGateFactory.create(permissionCheckerProvider, locationSettingsCheckerProvider, trackingStateControllerProvider, trackerSessionProvider));
      // Closes the cycle. It must run after stateEventHandler, storeFactory and trackingStartGate
      // exist and before anything calls get() on the controller.
      DelegateFactory.setDelegate(trackingStateControllerProvider, DoubleCheck.provider(TrackingStateControllerFactory.create(stateEventHandlerProvider, storeFactoryProvider, trackingStartGateProvider, trackerSessionProvider, wakeUpModuleProvider, sleepModuleProvider)));
      // Built from the JSON converter; within this class only the user agent provider uses it.
      this.jwtDecoderProvider = DoubleCheck.provider(JwtDecoderFactory.create(jsonConverterProvider));
      this.packageManagerProvider = DoubleCheck.provider(PackageManagerFactory.create(systemServicesModuleParam, applicationProvider));
      // Derived from the session; device info and the event batch transmitter both take it.
      this.idGeneratorProvider = DoubleCheck.provider(IdGeneratorFactory.create(trackerSessionProvider));
      // Needs the package manager, build manager, session and ID generator, so it follows all of
      // them.
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(coreModuleParam, applicationProvider, packageManagerProvider, buildManagerProvider, trackerSessionProvider, idGeneratorProvider));
      // Combines JSON, JWT decoding, device info and session. The executor and transmitter share
      // this single instance.
      this.userAgentProvider = DoubleCheck.provider(UserAgentProviderFactory.create(jsonConverterProvider, jwtDecoderProvider, deviceInfoProvider, trackerSessionProvider));
      // Must follow setDelegate above, since SolvaRenExecutor takes the controller provider.
      this.solvaRenExecutorProvider = DoubleCheck.provider(SolvaRenExecutorFactory.create(eventBatchTransmitterWorkManagerProvider, onDemandTransmitterWorkManagerProvider, notificationServiceManagerProvider, powerStateCheckerProvider, locationModeReceiverRegistrarProvider, locationSettingsCheckerProvider, permissionCheckerProvider, trackingStateControllerProvider, trackerDatabaseProvider, eventBusProvider, userAgentProvider, messengerProvider, notificationControllerProvider, ServiceRegistryFactory.create()));
      // Takes no inputs; read only when a geofence receiver is injected.
      this.geofenceEventExtractorProvider = DoubleCheck.provider(GeofenceEventExtractorFactory.create());
      // The only place networkModuleParam is used.
      this.eventBatchApiProvider = DoubleCheck.provider(EventBatchApiFactory.create(networkModuleParam));
      // Wraps the same scoped ConnectivityManager used by the connectivity tracker.
      this.connectivityServiceManagerProvider = DoubleCheck.provider(ConnectivityServiceFactory.create(connectivityManagerProvider));
      this.compressorProvider = DoubleCheck.provider(CompressorFactory.create());
      // Scoped, so the event batch worker and the on-demand worker receive the same transmitter.
      this.eventBatchTransmitterProvider = DoubleCheck.provider(EventBatchTransmitterFactory.create(eventBatchApiProvider, eventRepositoryProvider, jsonConverterProvider, connectivityServiceManagerProvider, compressorProvider, userAgentProvider, idGeneratorProvider, eventBusProvider, clockAnchorProvider, messengerProvider, debuggerProvider));
      // Depends only on the power state checker; consumed by the battery checker worker.
      this.batteryEventFactoryProvider = DoubleCheck.provider(BatteryEventFactoryFactory.create(powerStateCheckerProvider));
      // receiverIntentsParam feeds this filter and both PendingIntent providers.
      this.intentFilterProvider = DoubleCheck.provider(IntentFilterFactory.create(receiverIntentsParam));
      // Takes no inputs; read only when an activity transition receiver is injected.
      this.activityResultParserProvider = DoubleCheck.provider(ActivityResultParserFactory.create());
    }

    /**
     * Each populate method sets fields on an object the system created, using the injector
     * helpers, and returns that same object. Scoped providers mean every service shares these
     * instances.
     */
    private StateForegroundService populateStateService(StateForegroundService instance) {
      ServiceInjector.setNotificationServiceManager(instance, notificationServiceManagerProvider.get());
      ServiceInjector.setTimeController(instance, clockAnchorProvider.get());
      return instance;
    }

    /**
     * Supplies the parser and the shared SafeEventBus to the activity transition receiver.
     */
    private ActivityTransitionReceiver populateActivityReceiver(ActivityTransitionReceiver instance) {
      ActivityReceiverInjector.setParser(instance, activityResultParserProvider.get());
      ActivityReceiverInjector.setEventBus(instance, eventBusProvider.get());
      return instance;
    }

    /**
     * Hands the receiver the shared event bus, clock anchor and debugger, plus the geofence event
     * extractor.
     */
    private GeofenceScannerReceiver populateGeofenceReceiver(GeofenceScannerReceiver instance) {
      GeofenceScannerInjector.setEventExtractor(instance, geofenceEventExtractorProvider.get());
      GeofenceScannerInjector.setEventBus(instance, eventBusProvider.get());
      GeofenceScannerInjector.setTimeController(instance, clockAnchorProvider.get());
      GeofenceScannerInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    private BatteryCheckerWorker populateBatteryWorker(BatteryCheckerWorker instance) {
      BatteryCheckerWorkerInjector.injectApplication(instance, applicationProvider.get());
      BatteryCheckerWorkerInjector.injectTimeController(instance, clockAnchorProvider.get());
      BatteryCheckerWorkerInjector.injectMessenger(instance, messengerProvider.get());
      BatteryCheckerWorkerInjector.injectBatteryEventFactory(instance, batteryEventFactoryProvider.get());
      BatteryCheckerWorkerInjector.injectEventProcessor(instance, eventProcessorProvider.get());
      // A fresh ServiceRegistry on each injection, not obtained through ServiceRegistryFactory as
      // in initialize.
      BatteryCheckerWorkerInjector.injectStorage(instance, new ServiceRegistry());
      BatteryCheckerWorkerInjector.injectIntentFilter(instance, intentFilterProvider.get());
      return instance;
    }

    /**
     * The settings manager slot is filled with the notification controller, and the transmitter is
     * the shared scoped one.
     */
    private EventBatchTransmitterWorker populateEventWorker(EventBatchTransmitterWorker instance) {
      EventBatchTransmitterWorkerInjector.injectApplication(instance, applicationProvider.get());
      EventBatchTransmitterWorkerInjector.injectTimeController(instance, clockAnchorProvider.get());
      EventBatchTransmitterWorkerInjector.injectTransmitter(instance, eventBatchTransmitterProvider.get());
      EventBatchTransmitterWorkerInjector.injectTrackerDatabase(instance, trackerDatabaseProvider.get());
      EventBatchTransmitterWorkerInjector.injectMessenger(instance, messengerProvider.get());
      EventBatchTransmitterWorkerInjector.injectSettingsManager(instance, notificationControllerProvider.get());
      return instance;
    }

    private LocationCheckerWorker populateLocationWorker(LocationCheckerWorker instance) {
      LocationCheckerWorkerInjector.injectEventProcessor(instance, eventProcessorProvider.get());
      LocationCheckerWorkerInjector.injectClient(instance, fusedLocationClientProvider.get());
      // Calls get() through the controller DelegateFactory; this works because the constructor
      // finished initialize, including setDelegate, before any inject method can run.
      LocationCheckerWorkerInjector.injectStateController(instance, trackingStateControllerProvider.get());
      LocationCheckerWorkerInjector.injectStatusManager(instance, trackingStartGateProvider.get());
      LocationCheckerWorkerInjector.injectTimeController(instance, clockAnchorProvider.get());
      LocationCheckerWorkerInjector.injectMessenger(instance, messengerProvider.get());
      LocationCheckerWorkerInjector.injectSleepModule(instance, sleepModuleProvider.get());
      return instance;
    }

    /**
     * Shares the transmitter and notification controller instances with the event batch worker.
     */
    private OnDemandTransmitterWorker populateOnDemandWorker(OnDemandTransmitterWorker instance) {
      OnDemandTransmitterWorkerInjector.injectTimeController(instance, clockAnchorProvider.get());
      OnDemandTransmitterWorkerInjector.injectTransmitter(instance, eventBatchTransmitterProvider.get());
      OnDemandTransmitterWorkerInjector.injectSettingsManager(instance, notificationControllerProvider.get());
      OnDemandTransmitterWorkerInjector.injectMessenger(instance, messengerProvider.get());
      return instance;
    }

    /**
     * Needs only the clock anchor, messenger and start gate.
     */
    private TrackerCheckerWorker populateTrackerWorker(TrackerCheckerWorker instance) {
      TrackerCheckerWorkerInjector.injectTimeController(instance, clockAnchorProvider.get());
      TrackerCheckerWorkerInjector.injectMessenger(instance, messengerProvider.get());
      TrackerCheckerWorkerInjector.injectStatusManager(instance, trackingStartGateProvider.get());
      return instance;
    }

    /**
     * The start gate reached here holds the controller provider, so the controller cycle is
     * already closed when this runs.
     */
    private LocationServiceReceiver populateLocationServiceReceiver(LocationServiceReceiver instance) {
      LocationServiceReceiverInjector.setTrackingStartGate(instance, trackingStartGateProvider.get());
      LocationServiceReceiverInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    /**
     * Gives the receiver the scoped battery settings tracker, the same one the coordinator holds.
     */
    private BatterySettingsReceiver populateBatterySettingsReceiver(BatterySettingsReceiver instance) {
      BatterySettingsReceiverInjector.setBatterySettingsTracker(instance, batterySettingsTrackerProvider.get());
      BatterySettingsReceiverInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    /**
     * The component is usable as soon as the constructor returns, because initialize assigns every
     * provider first.
     */
    private TrackerComponentImpl(CoreModule coreModuleParam, SensorModule sensorModuleParam,
        NetworkModule networkModuleParam, SystemServicesModule systemServicesModuleParam,
        TrackerReceiverIntents receiverIntentsParam) {

      initialize(coreModuleParam, sensorModuleParam, networkModuleParam, systemServicesModuleParam, receiverIntentsParam);

    }

    /**
     * The executor's get() is the first use of its scoped provider, so the first injection creates
     * the executor and later ones reuse it.
     */
    private SolvaRenImpl populateSolvaRenImpl(SolvaRenImpl instance) {
      SolvaRenInjector.setExecutor(instance, solvaRenExecutorProvider.get());
      return instance;
    }

    /**
     * Needs only the debugger.
     */
    private BootAppUpdateReceiver populateBootReceiver(BootAppUpdateReceiver instance) {
      BootReceiverInjector.setDebugger(instance, debuggerProvider.get());
      return instance;
    }

    /**
     * Each inject method delegates to its populate helper and ignores the returned instance, since
     * fields are set in place.
     */
    @Override
    public void injectBootReceiver(BootAppUpdateReceiver bootAppUpdateReceiver) {
      populateBootReceiver(bootAppUpdateReceiver);
    }

    @Override
    public void injectBatterySettingsReceiver(BatterySettingsReceiver batterySettingsReceiver) {
      populateBatterySettingsReceiver(batterySettingsReceiver);
    }

    @Override
    public void injectLocationServiceReceiver(LocationServiceReceiver locationServiceReceiver) {
      populateLocationServiceReceiver(locationServiceReceiver);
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
    public void injectSolvaRenImpl(SolvaRenImpl solvaRenImpl) {
      populateSolvaRenImpl(solvaRenImpl);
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
   * Collects modules. Only CoreModule is mandatory; build() creates no-argument instances for the
   * others.
   */
  public static final class TrackerComponentBuilder {
    /**
     * Field names differ from their types: appModule holds CoreModule, serviceModule holds
     * NetworkModule, receiverModule holds SystemServicesModule, and coreModule holds
     * TrackerReceiverIntents.
     */
    private CoreModule appModule;

    private SensorModule sensorModule;

    private NetworkModule serviceModule;

    private SystemServicesModule receiverModule;

    /**
     * No setter assigns this field, so build() always creates a new TrackerReceiverIntents.
     */
    private TrackerReceiverIntents coreModule;

    private TrackerComponentBuilder() {
    }

    /**
     * Each setter rejects null at once via checkNotNull, which throws NullPointerException, and
     * returns this for chaining.
     */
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

    public TrackerComponentBuilder setReceiverModule(SystemServicesModule receiverModule) {
      this.receiverModule = Preconditions.checkNotNull(receiverModule);
      return this;
    }

    /**
     * Throws IllegalStateException through checkBuilderRequirement when no CoreModule was set.
     * Default modules are stored in the fields, so a second build() reuses them but still creates
     * a new component with separate singletons.
     */
    public TrackerInjector build() {
      Preconditions.checkBuilderRequirement(appModule, CoreModule.class);
      if (sensorModule == null) {
        this.sensorModule = new SensorModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new NetworkModule();
      }
      if (receiverModule == null) {
        this.receiverModule = new SystemServicesModule();
      }
      if (coreModule == null) {
        this.coreModule = new TrackerReceiverIntents();
      }
      // Arguments are positional: appModule is the core module, serviceModule the network module,
      // receiverModule the system services module, and coreModule the receiver intents.
      return new TrackerComponentImpl(appModule, sensorModule, serviceModule, receiverModule, coreModule);
    }
  }
}
