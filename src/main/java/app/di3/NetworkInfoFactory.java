/*
 * Supplies the app's own NetworkInfo type (app.system.NetworkInfo, not the platform class) by
 * passing the Application from its provider to CoreModule.provideNetworkInfo on each get() call.
 * The static provideNetworkInfo does the work and throws NullPointerException if the module
 * returns null.
 */
package app.di3;

import android.app.Application;

import app.system.NetworkInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkInfoFactory implements Provider<NetworkInfo> {
    private final Provider<Application> applicationProvider;
    private final CoreModule module;

    public NetworkInfoFactory(CoreModule module, Provider<Application> provider) {
        this.module = module;
        this.applicationProvider = provider;
    }

    @Override
    public NetworkInfo get() {
        return provideNetworkInfo(this.module, this.applicationProvider.get());
    }

    public static NetworkInfoFactory create(CoreModule module, Provider<Application> provider) {
        return new NetworkInfoFactory(module, provider);
    }

    public static NetworkInfo provideNetworkInfo(CoreModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkInfo(application));
    }
}
