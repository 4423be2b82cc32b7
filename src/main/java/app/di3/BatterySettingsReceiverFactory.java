package app.di3;

import battery.BatterySettingsReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the BatterySettingsReceiver.
 */
public final class BatterySettingsReceiverFactory implements Provider<BatterySettingsReceiver> {
    private final CoreModule module;

    public BatterySettingsReceiverFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public BatterySettingsReceiver get() {
        // Nothing is cached here. Every get() goes back to the module, so whether the same
        // receiver returns depends on CoreModule.
        return provideBatterySettingsReceiver(this.module);
    }

    /**
     * This is interchangeable with the constructor and does no work beyond it.
     */
    public static BatterySettingsReceiverFactory create(CoreModule module) {
        return new BatterySettingsReceiverFactory(module);
    }

    public static BatterySettingsReceiver provideBatterySettingsReceiver(CoreModule module) {
        // A null BatterySettingsReceiver from the module throws here, before any dependent receives it.
        return Preconditions.checkNotNullFromProvides(module.provideBatterySettingsReceiver());
    }
}
