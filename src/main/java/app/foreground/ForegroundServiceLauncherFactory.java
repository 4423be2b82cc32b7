package app.foreground;

import android.app.Application;
import app.power.PowerState;
import debug.Debugger;
import foreground.ForegroundServiceLauncher;
import javax.inject.Provider;

/**
 * Builds a new ForegroundServiceLauncher from its providers on every get().
 */
public final class ForegroundServiceLauncherFactory implements Provider<ForegroundServiceLauncher> {
  private final Provider<Application> applicationProvider;
  private final Provider<Debugger> debuggerProvider;
  private final Provider<PowerState> powerStateProvider;

  /**
   * The providers are stored, not resolved. Application, Debugger and PowerState are fetched only
   * when get() runs.
   */
  public ForegroundServiceLauncherFactory(Provider<Application> applicationProvider, Provider<Debugger> debuggerProvider, Provider<PowerState> powerStateProvider) {
    this.applicationProvider = applicationProvider;
    this.debuggerProvider = debuggerProvider;
    this.powerStateProvider = powerStateProvider;
  }

  @Override
  public ForegroundServiceLauncher get() {
    // Each get() resolves all three providers and constructs a new launcher. Two launchers share
    // inputs only where those bindings are scoped.
    return newInstance(applicationProvider.get(), debuggerProvider.get(), powerStateProvider.get());
  }

  public static ForegroundServiceLauncherFactory create(Provider<Application> applicationProvider, Provider<Debugger> debuggerProvider, Provider<PowerState> powerStateProvider) {
    return new ForegroundServiceLauncherFactory(applicationProvider, debuggerProvider, powerStateProvider);
  }

  /**
   * This uses ready instances in constructor order and no providers.
   */
  public static ForegroundServiceLauncher newInstance(Application application, Debugger debugger, PowerState powerState) {
    return new ForegroundServiceLauncher(application, debugger, powerState);
  }
}
