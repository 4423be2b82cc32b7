package app.detection;

import android.app.NotificationManager;
import app.exitinfo.BuildManager;
import javax.inject.Provider;
import notification.NotificationServiceManager;

/**
 * Builds a new NotificationServiceManager from its providers on every get().
 */
public final class NotificationServiceManagerFactory implements Provider<NotificationServiceManager> {
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<BuildManager> buildManagerProvider;

  public NotificationServiceManagerFactory(Provider<NotificationManager> notificationManagerProvider, Provider<BuildManager> buildManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.buildManagerProvider = buildManagerProvider;
  }

  @Override
  public NotificationServiceManager get() {
    // Both providers are asked on every get(), so each manager receives the NotificationManager
    // and BuildManager the providers give out at that call.
    return newInstance(notificationManagerProvider.get(), buildManagerProvider.get());
  }

  public static NotificationServiceManagerFactory create(Provider<NotificationManager> notificationManagerProvider, Provider<BuildManager> buildManagerProvider) {
    return new NotificationServiceManagerFactory(notificationManagerProvider, buildManagerProvider);
  }

  /**
   * Static path that takes both dependencies already resolved instead of their providers.
   */
  public static NotificationServiceManager newInstance(NotificationManager notificationManager, BuildManager buildManager) {
    return new NotificationServiceManager(notificationManager, buildManager);
  }
}
