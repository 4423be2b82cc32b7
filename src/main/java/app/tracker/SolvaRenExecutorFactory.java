package app.tracker;

import app.device.UserAgentProvider;
import app.events.SafeEventBus;
import app.services.ServiceRegistry;
import app.tracking.TrackingStateController;
import database.TrackerDatabase;
import device.state.LocationModeReceiverRegistrar;
import device.state.LocationSettingsChecker;
import device.state.PermissionChecker;
import device.state.PowerStateChecker;
import javax.inject.Provider;
import messaging.Messenger;
import notification.NotificationServiceManager;
import tracker.notification.NotificationController;
import workers.EventBatchTransmitterWorkManager;
import workers.OnDemandTransmitterWorkManager;

/**
 * Builds a new SolvaRenExecutor from its providers on every get().
 */
public final class SolvaRenExecutorFactory implements Provider<SolvaRenExecutor> {
  /**
   * Fourteen providers, one per SolvaRenExecutor constructor parameter and in the same order.
   * Adding a dependency means changing the fields, the constructor, create, get and newInstance
   * together.
   */
  private final Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider;
  private final Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider;
  private final Provider<NotificationServiceManager> notificationServiceManagerProvider;
  private final Provider<PowerStateChecker> powerStateCheckerProvider;
  private final Provider<LocationModeReceiverRegistrar> locationModeReceiverRegistrarProvider;
  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;
  private final Provider<PermissionChecker> permissionCheckerProvider;
  private final Provider<TrackingStateController> trackingStateControllerProvider;
  private final Provider<TrackerDatabase> trackerDatabaseProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<UserAgentProvider> userAgentProviderProvider;
  private final Provider<Messenger> messengerProvider;
  private final Provider<NotificationController> notificationControllerProvider;
  private final Provider<ServiceRegistry> serviceRegistryProvider;

  /**
   * Only stores the providers. None is called here, so building the factory resolves nothing and
   * cannot fail on a missing dependency.
   */
  public SolvaRenExecutorFactory(Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider, Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<LocationModeReceiverRegistrar> locationModeReceiverRegistrarProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<TrackerDatabase> trackerDatabaseProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<Messenger> messengerProvider, Provider<NotificationController> notificationControllerProvider, Provider<ServiceRegistry> serviceRegistryProvider) {
    this.eventBatchTransmitterWorkManagerProvider = eventBatchTransmitterWorkManagerProvider;
    this.onDemandTransmitterWorkManagerProvider = onDemandTransmitterWorkManagerProvider;
    this.notificationServiceManagerProvider = notificationServiceManagerProvider;
    this.powerStateCheckerProvider = powerStateCheckerProvider;
    this.locationModeReceiverRegistrarProvider = locationModeReceiverRegistrarProvider;
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.trackingStateControllerProvider = trackingStateControllerProvider;
    this.trackerDatabaseProvider = trackerDatabaseProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.messengerProvider = messengerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
  }

  @Override
  public SolvaRenExecutor get() {
    // All fourteen providers are resolved on every call, in field order, before the executor is
    // built. If one throws, no executor is made and providers already called have still run.
    // Nothing is cached, so each call yields a separate executor.
    return newInstance(eventBatchTransmitterWorkManagerProvider.get(), onDemandTransmitterWorkManagerProvider.get(), notificationServiceManagerProvider.get(), powerStateCheckerProvider.get(), locationModeReceiverRegistrarProvider.get(), locationSettingsCheckerProvider.get(), permissionCheckerProvider.get(), trackingStateControllerProvider.get(), trackerDatabaseProvider.get(), safeEventBusProvider.get(), userAgentProviderProvider.get(), messengerProvider.get(), notificationControllerProvider.get(), serviceRegistryProvider.get());
  }

  /**
   * Same as the constructor. No provider is called yet.
   */
  public static SolvaRenExecutorFactory create(Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider, Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<LocationModeReceiverRegistrar> locationModeReceiverRegistrarProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<TrackerDatabase> trackerDatabaseProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<Messenger> messengerProvider, Provider<NotificationController> notificationControllerProvider, Provider<ServiceRegistry> serviceRegistryProvider) {
    return new SolvaRenExecutorFactory(eventBatchTransmitterWorkManagerProvider, onDemandTransmitterWorkManagerProvider, notificationServiceManagerProvider, powerStateCheckerProvider, locationModeReceiverRegistrarProvider, locationSettingsCheckerProvider, permissionCheckerProvider, trackingStateControllerProvider, trackerDatabaseProvider, safeEventBusProvider, userAgentProviderProvider, messengerProvider, notificationControllerProvider, serviceRegistryProvider);
  }

  /**
   * Builds from values that are already resolved and skips the providers. Each parameter has its
   * own declared type, so swapping two arguments fails to compile unless one type is a subtype of
   * the other.
   */
  public static SolvaRenExecutor newInstance(EventBatchTransmitterWorkManager eventBatchTransmitterWorkManager, OnDemandTransmitterWorkManager onDemandTransmitterWorkManager, NotificationServiceManager notificationServiceManager, PowerStateChecker powerStateChecker, LocationModeReceiverRegistrar locationModeReceiverRegistrar, LocationSettingsChecker locationSettingsChecker, PermissionChecker permissionChecker, TrackingStateController trackingStateController, TrackerDatabase trackerDatabase, SafeEventBus safeEventBus, UserAgentProvider userAgentProvider, Messenger messenger, NotificationController notificationController, ServiceRegistry serviceRegistry) {
    return new SolvaRenExecutor(eventBatchTransmitterWorkManager, onDemandTransmitterWorkManager, notificationServiceManager, powerStateChecker, locationModeReceiverRegistrar, locationSettingsChecker, permissionChecker, trackingStateController, trackerDatabase, safeEventBus, userAgentProvider, messenger, notificationController, serviceRegistry);
  }
}
