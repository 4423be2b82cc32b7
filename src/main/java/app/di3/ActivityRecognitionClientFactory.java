/*
 * Builds the ActivityRecognitionClient on demand: get() takes the Application from its provider
 * and passes it, with the stored SensorModule, to the static provider method, which throws
 * NullPointerException instead of returning null.
 */
package app.di3;

import android.app.Application;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the ActivityRecognitionClient from SensorModule.provideActivityRecognitionClient.
 */
public final class ActivityRecognitionClientFactory implements Provider<ActivityRecognitionClient> {
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public ActivityRecognitionClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public ActivityRecognitionClient get() {
        // Nothing is cached here, so each call resolves the Application and asks the module again.
        return provideActivityRecognitionClient(this.module, this.applicationProvider.get());
    }

    public static ActivityRecognitionClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new ActivityRecognitionClientFactory(sensorModule, provider);
    }

    public static ActivityRecognitionClient provideActivityRecognitionClient(SensorModule sensorModule, Application application) {
        // The Application goes to the module unchanged and is not checked here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideActivityRecognitionClient(application));
    }
}
