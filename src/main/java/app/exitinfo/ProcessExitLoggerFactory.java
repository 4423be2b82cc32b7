package app.exitinfo;

import android.app.ActivityManager;
import debug.Debugger;
import javax.inject.Provider;

/**
 * Builds a new ProcessExitLogger from its providers on every get().
 */
public final class ProcessExitLoggerFactory implements Provider<ProcessExitLogger> {
  private final Provider<ActivityManager> activityManagerProvider;
  private final Provider<BuildManager> buildManagerProvider;
  private final Provider<Debugger> debuggerProvider;

  /**
   * The three providers are stored in this order and resolved in the same order by get().
   */
  public ProcessExitLoggerFactory(Provider<ActivityManager> activityManagerProvider, Provider<BuildManager> buildManagerProvider, Provider<Debugger> debuggerProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.buildManagerProvider = buildManagerProvider;
    this.debuggerProvider = debuggerProvider;
  }

  @Override
  public ProcessExitLogger get() {
    // All three inputs are resolved on every call, so each get() builds a new logger.
    return newInstance(activityManagerProvider.get(), buildManagerProvider.get(), debuggerProvider.get());
  }

  public static ProcessExitLoggerFactory create(Provider<ActivityManager> activityManagerProvider, Provider<BuildManager> buildManagerProvider, Provider<Debugger> debuggerProvider) {
    return new ProcessExitLoggerFactory(activityManagerProvider, buildManagerProvider, debuggerProvider);
  }

  /**
   * This skips the providers entirely. The caller supplies ready instances in constructor order.
   */
  public static ProcessExitLogger newInstance(ActivityManager activityManager, BuildManager buildManager, Debugger debugger) {
    return new ProcessExitLogger(activityManager, buildManager, debugger);
  }
}
