/*
 * Supplies AccelerationTracker instances by resolving a SensorManager, an EventThrottle, an
 * EventProcessor and a ClockAnchor from their providers and passing them, with SensorModule, to
 * SensorModule.provideSensorTracker. create() and the constructor only store the module and
 * providers, so no work happens until get(). Each get() resolves every provider afresh and calls
 * the module again, and the factory keeps no result between calls. The static provideSensorTracker
 * serves callers that already hold the four objects and need no providers.
 */
package app.di3;

import android.hardware.SensorManager;

import app.clock.ClockAnchor;

import events.throttle.EventThrottle;
import eventprocessing.EventProcessor;
import motion.AccelerationTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a AccelerationTracker from a SensorManager, a EventThrottle, an EventProcessor and a ClockAnchor.
 * The argument order of create() and of the constructor must match: manager, buffer, processor,
 * clock.
 */
public final class AccelerationTrackerFactory implements Provider<AccelerationTracker> {
    /**
     * All four providers are read only inside get(), in the order manager, throttle, processor,
     * clock, which is the order the module method takes them.
     */
    private final Provider<ClockAnchor> clockAnchorProvider;
    private final Provider<EventProcessor> eventProcessorProvider;
    private final SensorModule module;
    private final Provider<EventThrottle> eventThrottleProvider;
    private final Provider<SensorManager> sensorManagerProvider;

    public AccelerationTrackerFactory(SensorModule sensorModule, Provider<SensorManager> provider, Provider<EventThrottle> provider2, Provider<EventProcessor> provider3, Provider<ClockAnchor> provider4) {
        this.module = sensorModule;
        this.sensorManagerProvider = provider;
        this.eventThrottleProvider = provider2;
        this.eventProcessorProvider = provider3;
        this.clockAnchorProvider = provider4;
    }

    @Override
    public AccelerationTracker get() {
        return provideSensorTracker(this.module, this.sensorManagerProvider.get(), this.eventThrottleProvider.get(), this.eventProcessorProvider.get(), this.clockAnchorProvider.get());
    }

    public static AccelerationTrackerFactory create(SensorModule sensorModule, Provider<SensorManager> provider, Provider<EventThrottle> provider2, Provider<EventProcessor> provider3, Provider<ClockAnchor> provider4) {
        return new AccelerationTrackerFactory(sensorModule, provider, provider2, provider3, provider4);
    }

    public static AccelerationTracker provideSensorTracker(SensorModule sensorModule, SensorManager sensorManager, EventThrottle eventThrottle, EventProcessor eventProcessor, ClockAnchor clockAnchor) {
        AccelerationTracker provideSensorTracker = sensorModule.provideSensorTracker(sensorManager, eventThrottle, eventProcessor, clockAnchor);
        // A null AccelerationTracker from the module throws NullPointerException here, so a
        // dependent never receives null.
        return Preconditions.checkNotNullFromProvides(provideSensorTracker);
    }
}
