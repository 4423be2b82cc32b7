package app.device;

import javax.inject.Provider;
import session.TrackerSession;

/**
 * Builds a new IdGenerator from its providers on every get().
 */
public final class IdGeneratorFactory implements Provider<IdGenerator> {
  private final Provider<TrackerSession> trackerSessionProvider;

  public IdGeneratorFactory(Provider<TrackerSession> trackerSessionProvider) {
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public IdGenerator get() {
    // Builds a new IdGenerator per call. Whether those generators share one TrackerSession depends
    // only on how trackerSessionProvider is scoped.
    return newInstance(trackerSessionProvider.get());
  }

  public static IdGeneratorFactory create(Provider<TrackerSession> trackerSessionProvider) {
    return new IdGeneratorFactory(trackerSessionProvider);
  }

  public static IdGenerator newInstance(TrackerSession trackerSession) {
    return new IdGenerator(trackerSession);
  }
}
