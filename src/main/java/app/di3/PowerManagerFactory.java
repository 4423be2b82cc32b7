/*
 * Supplies the PowerManager by handing the Application from its provider to
 * SystemServicesModule.getPowerManager on every get() call. The static providePowerManager does
 * the lookup and throws NullPointerException instead of returning null.
 */
package app.di3;

import android.app.Application;
import android.os.PowerManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PowerManagerFactory implements Provider<PowerManager> {
    /**
     * The Application is resolved per call, and nothing from it is stored in the factory.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public PowerManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public PowerManager get() {
        return providePowerManager(this.module, this.applicationProvider.get());
    }

    public static PowerManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new PowerManagerFactory(systemServicesModule, provider);
    }

    public static PowerManager providePowerManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getPowerManager(application));
    }
}
