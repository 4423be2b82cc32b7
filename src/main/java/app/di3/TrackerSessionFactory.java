/*
 * Supplies the TrackerSession by calling CoreModule.provideSessionManager() with no other input.
 * get() routes through the static provideTrackerSession, which throws NullPointerException if the
 * module returns null, and nothing is cached between calls.
 */
package app.di3;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import session.TrackerSession;

public final class TrackerSessionFactory implements Provider<TrackerSession> {
    private final CoreModule module;

    public TrackerSessionFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public TrackerSession get() {
        return provideTrackerSession(this.module);
    }

    public static TrackerSessionFactory create(CoreModule module) {
        return new TrackerSessionFactory(module);
    }

    public static TrackerSession provideTrackerSession(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionManager());
    }
}
