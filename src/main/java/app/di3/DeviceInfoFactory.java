/*
 * Assembles DeviceInfo from five resolved inputs (the Application, PackageManager, BuildManager,
 * TrackerSession and IdGenerator) by passing them with CoreModule to CoreModule.provideDeviceInfo.
 * create() and the constructor only store the providers. get() queries each one in that order on
 * every call and hands the values to the static provideDeviceInfo, which throws
 * NullPointerException if the module returns null. The fields are declared in a different order
 * from the parameters, so when editing, match each parameter by its type and not by its place in
 * the field list.
 */
package app.di3;

import android.app.Application;
import android.content.pm.PackageManager;

import app.device.DeviceInfo;
import app.device.IdGenerator;
import app.exitinfo.BuildManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import session.TrackerSession;

public final class DeviceInfoFactory implements Provider<DeviceInfo> {
    private final Provider<Application> applicationProvider;
    private final CoreModule module;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<IdGenerator> idGeneratorProvider;
    private final Provider<TrackerSession> trackerSessionProvider;
    private final Provider<BuildManager> buildManagerProvider;

    /**
     * Each numbered parameter maps to one type: provider is the Application, provider2 the
     * PackageManager, provider3 the BuildManager, provider4 the TrackerSession and provider5 the
     * IdGenerator.
     */
    public DeviceInfoFactory(CoreModule coreModule, Provider<Application> provider, Provider<PackageManager> provider2, Provider<BuildManager> provider3, Provider<TrackerSession> provider4, Provider<IdGenerator> provider5) {
        this.module = coreModule;
        this.applicationProvider = provider;
        this.packageManagerProvider = provider2;
        this.buildManagerProvider = provider3;
        this.trackerSessionProvider = provider4;
        this.idGeneratorProvider = provider5;
    }

    /**
     * The arguments go in the module's order, not the constructor's.
     */
    public static DeviceInfo provideDeviceInfo(CoreModule coreModule, Application application, PackageManager packageManager, BuildManager buildManager, TrackerSession trackerSession, IdGenerator idGenerator) {
        return Preconditions.checkNotNullFromProvides(coreModule.provideDeviceInfo(application, packageManager, buildManager, trackerSession, idGenerator));
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo(this.module, this.applicationProvider.get(), this.packageManagerProvider.get(), this.buildManagerProvider.get(), this.trackerSessionProvider.get(), this.idGeneratorProvider.get());
    }

    public static DeviceInfoFactory create(CoreModule coreModule, Provider<Application> provider, Provider<PackageManager> provider2, Provider<BuildManager> provider3, Provider<TrackerSession> provider4, Provider<IdGenerator> provider5) {
        return new DeviceInfoFactory(coreModule, provider, provider2, provider3, provider4, provider5);
    }
}
