/*
 * Supplies a PendingIntent built by TrackerReceiverIntents.createGeofenceIntent from the
 * Application and a BuildManager, and both are resolved from providers on every get() call. The
 * static providePendingIntentAlt makes the call and throws NullPointerException if it yields null.
 * ScanPendingIntentFactory also provides a PendingIntent from the same two inputs, but through
 * createActivityTransitionIntent. These are two separate sources of one type, so which intent a
 * consumer receives depends on which factory it is wired to.
 */
package app.di3;

import android.app.Application;
import android.app.PendingIntent;

import app.exitinfo.BuildManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiverPendingIntentFactory implements Provider<PendingIntent> {
    private final Provider<Application> applicationProvider;
    private final TrackerReceiverIntents module;
    private final Provider<BuildManager> buildManagerProvider;

    public ReceiverPendingIntentFactory(TrackerReceiverIntents trackerReceiverIntents, Provider<Application> provider, Provider<BuildManager> provider2) {
        this.module = trackerReceiverIntents;
        this.applicationProvider = provider;
        this.buildManagerProvider = provider2;
    }

    @Override
    public PendingIntent get() {
        // The Application is resolved before the BuildManager, matching the parameter order of
        // createGeofenceIntent.
        return providePendingIntentAlt(this.module, this.applicationProvider.get(), this.buildManagerProvider.get());
    }

    public static ReceiverPendingIntentFactory create(TrackerReceiverIntents trackerReceiverIntents, Provider<Application> provider, Provider<BuildManager> provider2) {
        return new ReceiverPendingIntentFactory(trackerReceiverIntents, provider, provider2);
    }

    public static PendingIntent providePendingIntentAlt(TrackerReceiverIntents trackerReceiverIntents, Application application, BuildManager buildManager) {
        return Preconditions.checkNotNullFromProvides(trackerReceiverIntents.createGeofenceIntent(application, buildManager));
    }
}
