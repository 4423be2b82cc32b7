/*
 * Supplies WorkManager by passing the Application from its provider to
 * CoreModule.provideWorkManager. get() resolves the Application on each call and delegates to the
 * static provideWorkManager, which throws NullPointerException if the module yields null.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provided type androidx.work.WorkManager is used as it stands. The instance comes from
 * CoreModule.provideWorkManager.
 */
public final class WorkManagerFactory implements Provider<androidx.work.WorkManager> {
    /**
     * This provider is read only inside get(), never in the constructor, so building the factory
     * does not need the Application yet.
     */
    private final Provider<Application> applicationProvider;
    private final CoreModule module;

    public WorkManagerFactory(CoreModule module, Provider<Application> provider) {
        this.module = module;
        this.applicationProvider = provider;
    }

    @Override
    public androidx.work.WorkManager get() {
        return provideWorkManager(this.module, this.applicationProvider.get());
    }

    public static WorkManagerFactory create(CoreModule module, Provider<Application> provider) {
        return new WorkManagerFactory(module, provider);
    }

    public static androidx.work.WorkManager provideWorkManager(CoreModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkManager(application));
    }
}
