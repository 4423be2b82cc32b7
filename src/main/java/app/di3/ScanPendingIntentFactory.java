/*
 * Supplies a PendingIntent built by TrackerReceiverIntents.createActivityTransitionIntent from the
 * Application and a BuildManager, and both are resolved from providers on each get() call. The
 * static providePendingIntent makes the call and throws NullPointerException on a null result.
 * ReceiverPendingIntentFactory provides the same type from the same inputs but through
 * createGeofenceIntent, so the intent a consumer gets depends on which of the two factories it is
 * wired to.
 */
package app.di3;

import android.app.Application;
import android.app.PendingIntent;

import app.exitinfo.BuildManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanPendingIntentFactory implements Provider<PendingIntent> {
    private final Provider<Application> applicationProvider;
    private final TrackerReceiverIntents module;
    private final Provider<BuildManager> buildManagerProvider;

    public ScanPendingIntentFactory(TrackerReceiverIntents trackerReceiverIntents, Provider<Application> provider, Provider<BuildManager> provider2) {
        this.module = trackerReceiverIntents;
        this.applicationProvider = provider;
        this.buildManagerProvider = provider2;
    }

    @Override
    public PendingIntent get() {
        // The Application is resolved first, then the BuildManager, on every call.
        return providePendingIntent(this.module, this.applicationProvider.get(), this.buildManagerProvider.get());
    }

    public static ScanPendingIntentFactory create(TrackerReceiverIntents trackerReceiverIntents, Provider<Application> provider, Provider<BuildManager> provider2) {
        return new ScanPendingIntentFactory(trackerReceiverIntents, provider, provider2);
    }

    public static PendingIntent providePendingIntent(TrackerReceiverIntents trackerReceiverIntents, Application application, BuildManager buildManager) {
        return Preconditions.checkNotNullFromProvides(trackerReceiverIntents.createActivityTransitionIntent(application, buildManager));
    }
}
