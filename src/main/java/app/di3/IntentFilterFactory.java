/*
 * Supplies an IntentFilter from TrackerReceiverIntents.getBatteryChangedFilter(), which is stored
 * in the field named module, and needs no other input. get() delegates to the static
 * provideIntentFilter, which throws NullPointerException if the filter is null, and each call asks
 * TrackerReceiverIntents again.
 */
package app.di3;

import android.content.IntentFilter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntentFilterFactory implements Provider<IntentFilter> {
    private final TrackerReceiverIntents module;

    public IntentFilterFactory(TrackerReceiverIntents trackerReceiverIntents) {
        this.module = trackerReceiverIntents;
    }

    @Override
    public IntentFilter get() {
        return provideIntentFilter(this.module);
    }

    public static IntentFilterFactory create(TrackerReceiverIntents trackerReceiverIntents) {
        return new IntentFilterFactory(trackerReceiverIntents);
    }

    public static IntentFilter provideIntentFilter(TrackerReceiverIntents trackerReceiverIntents) {
        return Preconditions.checkNotNullFromProvides(trackerReceiverIntents.getBatteryChangedFilter());
    }
}
