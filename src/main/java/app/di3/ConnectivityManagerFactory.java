/*
 * Supplies the ConnectivityManager by passing the Application from its provider to
 * SystemServicesModule.getConnectivityManager. get() and the static provideConnectivityManager
 * follow one path, and a null result throws NullPointerException instead of reaching a dependent.
 */
package app.di3;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Provider<ConnectivityManager> {
    /**
     * This provider is resolved anew on every get(), so the Application is never captured at
     * construction and each call may see a different one if the provider changes.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public ConnectivityManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(this.module, this.applicationProvider.get());
    }

    public static ConnectivityManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new ConnectivityManagerFactory(systemServicesModule, provider);
    }

    public static ConnectivityManager provideConnectivityManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getConnectivityManager(application));
    }
}
