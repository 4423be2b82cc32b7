package app.di3

import android.app.Application
import android.hardware.SensorManager
import app.buffering.SensorDataBuffer
import app.buffering.WakeUpModule
import app.clock.ClockAnchor
import app.downsampling.EventDownsampling
import app.sensors.SensorTracker
import app.store.StoreFactory
import app.tracker.TrackerConfig
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import eventprocessing.EventProcessor

class SensorModule {

    fun provideActivityRecognitionClient(application: Application): ActivityRecognitionClient {
        return ActivityRecognition.getClient(application)
    }

    fun provideFusedLocationClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    fun provideGeofencingClient(application: Application): GeofencingClient {
        return LocationServices.getGeofencingClient(application)
    }

    /**
     * Readings older than the work timeout or less accurate than the configured minimum are
     * governed by these limits.
     */
    fun provideGpsBuffer(timeController: ClockAnchor): WakeUpModule {
        return WakeUpModule(
            timeController = timeController,
            maxAgeMs = TrackerConfig.instance.getWorkTimeoutMillis(),
            minAccuracyMeters = TrackerConfig.instance.getMinAccuracyMeters()
        )
    }

    /**
     * The buffer is bounded both by age, one transmit interval, and by count, the maximum queue
     * size.
     */
    fun provideSensorDataBuffer(timeController: ClockAnchor): SensorDataBuffer {
        return SensorDataBuffer(
            timeController = timeController,
            maxAgeMs = TrackerConfig.instance.getTransmitIntervalMillis(),
            maxSize = TrackerConfig.instance.getMaxQueueSize()
        )
    }

    fun provideSensorTracker(
        sensorManager: SensorManager,
        eventDownsampling: EventDownsampling,
        eventProcessor: EventProcessor,
        timeController: ClockAnchor
    ): SensorTracker {
        // Dividing by 1.0 / maxBatchEvents equals multiplying, so a batch size of 10 with 5 max
        // events gives 50; the Double result is truncated by toInt.
        val expectedBatchSize = TrackerConfig.instance.getEventBatchSize() / (1.0 / TrackerConfig.instance.getMaxBatchEvents())

        return SensorTracker(
            sensorManager = sensorManager,
            eventDownsampling = eventDownsampling,
            eventProcessor = eventProcessor,
            timeController = timeController,
            expectedBatchSize = expectedBatchSize.toInt()
        )
    }

    /**
     * The name does not match the type; a new StoreFactory is returned on every call.
     */
    fun provideTimer(): StoreFactory {
        return StoreFactory()
    }
}
