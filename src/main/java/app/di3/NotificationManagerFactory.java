/*
 * Supplies the NotificationManager by giving the Application from its provider to
 * SystemServicesModule.getNotificationManager. Both get() and the static
 * provideNotificationManager reach the module the same way, and a null result throws
 * NullPointerException instead of being handed on.
 */
package app.di3;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Provider<NotificationManager> {
    /**
     * The Application is resolved per call and is not captured when the factory is built, so
     * construction does not depend on it.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public NotificationManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(this.module, this.applicationProvider.get());
    }

    public static NotificationManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new NotificationManagerFactory(systemServicesModule, provider);
    }

    public static NotificationManager provideNotificationManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getNotificationManager(application));
    }
}
