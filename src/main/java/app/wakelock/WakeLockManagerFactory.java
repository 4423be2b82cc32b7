package app.wakelock;

import android.os.PowerManager;
import javax.inject.Provider;

/**
 * Builds a new WakeLockManager from its providers on every get().
 */
public final class WakeLockManagerFactory implements Provider<WakeLockManager> {
  private final Provider<PowerManager> powerManagerProvider;

  /**
   * Stores the provider. The PowerManager is requested only in get().
   */
  public WakeLockManagerFactory(Provider<PowerManager> powerManagerProvider) {
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public WakeLockManager get() {
    // Each get() creates a separate WakeLockManager. Instances share only the PowerManager that
    // the provider returns.
    return newInstance(powerManagerProvider.get());
  }

  public static WakeLockManagerFactory create(Provider<PowerManager> powerManagerProvider) {
    return new WakeLockManagerFactory(powerManagerProvider);
  }

  public static WakeLockManager newInstance(PowerManager powerManager) {
    return new WakeLockManager(powerManager);
  }
}
