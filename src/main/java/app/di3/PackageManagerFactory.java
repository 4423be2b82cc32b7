/*
 * Supplies the PackageManager by passing the Application from its provider to
 * SystemServicesModule.getPackageManager. get() delegates to the static providePackageManager on
 * each call, and that method throws NullPointerException if the module yields null.
 */
package app.di3;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageManagerFactory implements Provider<PackageManager> {
    /**
     * This provider is read only in get(), and the Application it returns is not kept.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public PackageManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public PackageManager get() {
        return providePackageManager(this.module, this.applicationProvider.get());
    }

    public static PackageManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new PackageManagerFactory(systemServicesModule, provider);
    }

    public static PackageManager providePackageManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getPackageManager(application));
    }
}
