/*
 * Supplies the ClockAnchor by calling CoreModule.provideTimeController() with no other input, and
 * get() delegates to the static provideClockAnchor, which throws NullPointerException if the
 * module returns null.
 */
package app.di3;

import app.clock.ClockAnchor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockAnchorFactory implements Provider<ClockAnchor> {
    private final CoreModule module;

    public ClockAnchorFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public ClockAnchor get() {
        // This runs on every get(), and the factory keeps no instance between calls.
        return provideClockAnchor(this.module);
    }

    public static ClockAnchorFactory create(CoreModule module) {
        return new ClockAnchorFactory(module);
    }

    public static ClockAnchor provideClockAnchor(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTimeController());
    }
}
