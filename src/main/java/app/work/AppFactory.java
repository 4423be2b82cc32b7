package app.work;

import futures.TaskExecutor;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * get() asks both providers on each call and builds a new App. The static create builds one
 * directly from ready instances, taking the session first.
 */
public final class AppFactory implements Provider<App> {
  private final Provider<TrackerSession> appProvider;

  private final Provider<TaskExecutor> networkProvider;

  public AppFactory(Provider<TrackerSession> appProvider, Provider<TaskExecutor> networkProvider) {
    this.appProvider = appProvider;
    this.networkProvider = networkProvider;
  }

  public static App create(TrackerSession app, TaskExecutor network) {
    return new App(app, network);
  }

  public static AppFactory createProvider(Provider<TrackerSession> appProvider,
      Provider<TaskExecutor> networkProvider) {
    return new AppFactory(appProvider, networkProvider);
  }

  @Override
  public App get() {
    return create(appProvider.get(), networkProvider.get());
  }
}
