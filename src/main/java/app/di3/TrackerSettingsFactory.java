package app.di3;

import battery.BatterySettingsReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the TrackerSettings.
 */
public final class TrackerSettingsFactory implements Provider<BatterySettingsReceiver> {
    private final CoreModule module;

    public TrackerSettingsFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public BatterySettingsReceiver get() {
        return provideTrackerSettings(this.module);
    }

    public static TrackerSettingsFactory create(CoreModule module) {
        return new TrackerSettingsFactory(module);
    }

    public static BatterySettingsReceiver provideTrackerSettings(CoreModule module) {
        // A null TrackerSettings from the module throws here, before any dependent receives it.
        return Preconditions.checkNotNullFromProvides(module.provideTrackerSettings());
    }
}
