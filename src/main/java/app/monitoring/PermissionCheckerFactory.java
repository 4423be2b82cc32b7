package app.monitoring;

import android.app.Application;
import app.exitinfo.BuildManager;
import device.state.PermissionChecker;
import javax.inject.Provider;

/**
 * Builds a new PermissionChecker from its providers on every get().
 */
public final class PermissionCheckerFactory implements Provider<PermissionChecker> {
  private final Provider<Application> applicationProvider;
  private final Provider<BuildManager> buildManagerProvider;

  public PermissionCheckerFactory(Provider<Application> applicationProvider, Provider<BuildManager> buildManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.buildManagerProvider = buildManagerProvider;
  }

  @Override
  public PermissionChecker get() {
    return newInstance(applicationProvider.get(), buildManagerProvider.get());
  }

  public static PermissionCheckerFactory create(Provider<Application> applicationProvider, Provider<BuildManager> buildManagerProvider) {
    return new PermissionCheckerFactory(applicationProvider, buildManagerProvider);
  }

  public static PermissionChecker newInstance(Application application, BuildManager buildManager) {
    return new PermissionChecker(application, buildManager);
  }
}
