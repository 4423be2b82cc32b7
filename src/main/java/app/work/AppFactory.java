package app.work;

import androidx.work.WorkManager;
import workers.BatteryChecker;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * get() asks both providers on each call and builds a new BatteryChecker. The static create builds one
 * directly from ready instances, taking the session first.
 */
public final class AppFactory implements Provider<BatteryChecker> {
  private final Provider<TrackerSession> appProvider;

  private final Provider<WorkManager> networkProvider;

  public AppFactory(Provider<TrackerSession> appProvider, Provider<WorkManager> networkProvider) {
    this.appProvider = appProvider;
    this.networkProvider = networkProvider;
  }

  public static BatteryChecker create(TrackerSession app, WorkManager network) {
    return new BatteryChecker(app, network);
  }

  public static AppFactory createProvider(Provider<TrackerSession> appProvider,
      Provider<WorkManager> networkProvider) {
    return new AppFactory(appProvider, networkProvider);
  }

  @Override
  public BatteryChecker get() {
    return create(appProvider.get(), networkProvider.get());
  }
}
