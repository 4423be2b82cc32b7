/*
 * Supplies the SystemInfo from CoreModule.provideSystemInfo() with no other input. get() routes
 * through the static provideSystemInfo, which throws NullPointerException if the module returns
 * null, and the factory caches nothing.
 */
package app.di3;

import app.system.SystemInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemInfoFactory implements Provider<SystemInfo> {
    private final CoreModule module;

    public SystemInfoFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public SystemInfo get() {
        return provideSystemInfo(this.module);
    }

    public static SystemInfoFactory create(CoreModule module) {
        return new SystemInfoFactory(module);
    }

    public static SystemInfo provideSystemInfo(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSystemInfo());
    }
}
