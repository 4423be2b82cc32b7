/*
 * Supplies the SettingsClientProvider through SystemServicesModule.getSettingsClientProvider(),
 * with the module as its only input. create() builds the factory, get() delegates to the static
 * provideSettingsClientProvider, and that method asks the module afresh on each call.
 */
package app.di3;

import device.state.SettingsClientProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs no Application; the SettingsClientProvider comes straight from SystemServicesModule.
 */
public final class SettingsClientProviderFactory implements Provider<SettingsClientProvider> {
    /**
     * This is the factory's only state, and it is set once in the constructor.
     */
    private final SystemServicesModule module;

    public SettingsClientProviderFactory(SystemServicesModule systemServicesModule) {
        this.module = systemServicesModule;
    }

    @Override
    public SettingsClientProvider get() {
        return provideSettingsClientProvider(this.module);
    }

    public static SettingsClientProviderFactory create(SystemServicesModule systemServicesModule) {
        return new SettingsClientProviderFactory(systemServicesModule);
    }

    public static SettingsClientProvider provideSettingsClientProvider(SystemServicesModule systemServicesModule) {
        // A null SettingsClientProvider from the module throws at provision time.
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getSettingsClientProvider());
    }
}
