package app.di3;

import battery.BatterySettingsReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the BatterySettingsReceiver.
 */
public final class TrackerSettingsFactory implements Provider<BatterySettingsReceiver> {
    private final CoreModule module;

    public TrackerSettingsFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public BatterySettingsReceiver get() {
        return provideBatterySettingsReceiver(this.module);
    }

    public static TrackerSettingsFactory create(CoreModule module) {
        return new TrackerSettingsFactory(module);
    }

    public static BatterySettingsReceiver provideBatterySettingsReceiver(CoreModule module) {
        // A null BatterySettingsReceiver from the module throws here, before any dependent receives it.
        return Preconditions.checkNotNullFromProvides(module.provideBatterySettingsReceiver());
    }
}
