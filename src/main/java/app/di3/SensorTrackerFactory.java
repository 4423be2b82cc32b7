package app.di3;

import android.hardware.SensorManager;

import app.clock.ClockAnchor;

import app.gps.GpsBuffer;
import eventprocessing.EventProcessor;
import app.sensors.SensorTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a SensorTracker from a SensorManager, a GpsBuffer, an EventProcessor and a ClockAnchor.
 * The argument order of create() and of the constructor must match: manager, buffer, processor,
 * clock.
 */
public final class SensorTrackerFactory implements Provider<SensorTracker> {
    private final Provider<ClockAnchor> clockAnchorProvider;
    private final Provider<EventProcessor> eventProcessorProvider;
    private final SensorModule module;
    private final Provider<GpsBuffer> gpsBufferProvider;
    private final Provider<SensorManager> sensorManagerProvider;

    public SensorTrackerFactory(SensorModule sensorModule, Provider<SensorManager> provider, Provider<GpsBuffer> provider2, Provider<EventProcessor> provider3, Provider<ClockAnchor> provider4) {
        this.module = sensorModule;
        this.sensorManagerProvider = provider;
        this.gpsBufferProvider = provider2;
        this.eventProcessorProvider = provider3;
        this.clockAnchorProvider = provider4;
    }

    @Override
    public SensorTracker get() {
        // Each call resolves all four inputs. Unless they are scoped, the tracker and its buffer
        // are not shared between calls.
        return provideSensorTracker(this.module, this.sensorManagerProvider.get(), this.gpsBufferProvider.get(), this.eventProcessorProvider.get(), this.clockAnchorProvider.get());
    }

    public static SensorTrackerFactory create(SensorModule sensorModule, Provider<SensorManager> provider, Provider<GpsBuffer> provider2, Provider<EventProcessor> provider3, Provider<ClockAnchor> provider4) {
        return new SensorTrackerFactory(sensorModule, provider, provider2, provider3, provider4);
    }

    public static SensorTracker provideSensorTracker(SensorModule sensorModule, SensorManager sensorManager, GpsBuffer gpsBuffer, EventProcessor eventProcessor, ClockAnchor clockAnchor) {
        // The module assembles the tracker. A null return throws on the next line.
        SensorTracker provideSensorTracker = sensorModule.provideSensorTracker(sensorManager, gpsBuffer, eventProcessor, clockAnchor);
        return Preconditions.checkNotNullFromProvides(provideSensorTracker);
    }
}
