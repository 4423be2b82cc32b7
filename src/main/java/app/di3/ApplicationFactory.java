/*
 * Exposes the Application held by CoreModule: get() and the static provideApplication both read
 * module.getApplication(), take no other input, and throw NullPointerException rather than return
 * null.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<Application> {
    private final CoreModule module;

    public ApplicationFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }

    public static ApplicationFactory create(CoreModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.getApplication());
    }
}
