package app.detection;

import android.app.NotificationManager;
import app.exitinfo.BuildManager;
import javax.inject.Provider;
import notification.NotificationServiceManager;

/**
 * Builds a new NotificationServiceManager from its providers on every get().
 */
public final class MotionDetectorFactory implements Provider<NotificationServiceManager> {
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<BuildManager> buildManagerProvider;

  public MotionDetectorFactory(Provider<NotificationManager> notificationManagerProvider, Provider<BuildManager> buildManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.buildManagerProvider = buildManagerProvider;
  }

  @Override
  public NotificationServiceManager get() {
    return newInstance(notificationManagerProvider.get(), buildManagerProvider.get());
  }

  public static MotionDetectorFactory create(Provider<NotificationManager> notificationManagerProvider, Provider<BuildManager> buildManagerProvider) {
    return new MotionDetectorFactory(notificationManagerProvider, buildManagerProvider);
  }

  public static NotificationServiceManager newInstance(NotificationManager notificationManager, BuildManager buildManager) {
    return new NotificationServiceManager(notificationManager, buildManager);
  }
}
