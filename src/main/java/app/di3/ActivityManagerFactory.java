/*
 * Supplies the ActivityManager by handing the Application from its provider to
 * SystemServicesModule.getActivityManager on each get() call. The static provideActivityManager
 * does the same lookup for a caller that already holds an Application, and it throws
 * NullPointerException rather than return null.
 */
package app.di3;

import android.app.ActivityManager;
import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityManagerFactory implements Provider<ActivityManager> {
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public ActivityManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public ActivityManager get() {
        // The Application is fetched on every call, never at construction.
        return provideActivityManager(this.module, this.applicationProvider.get());
    }

    public static ActivityManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new ActivityManagerFactory(systemServicesModule, provider);
    }

    public static ActivityManager provideActivityManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getActivityManager(application));
    }
}
