/*
 * Builds the Play services location and activity clients plus the sensor, wake-up and buffering
 * components, drawing their limits from TrackerConfig. The ClockAnchor passed in is shared by the
 * wake-up module, the sleep module and the acceleration tracker, so all three read the same time
 * source.
 */
package app.di3

import android.app.Application
import android.hardware.SensorManager
import app.clock.ClockAnchor
import app.store.StoreFactory
import app.tracker.TrackerConfig
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import eventprocessing.EventProcessor
import events.throttle.EventThrottle
import motion.AccelerationTracker
import power.SleepModule
import power.WakeUpModule

class SensorModule {

    fun provideActivityRecognitionClient(application: Application): ActivityRecognitionClient {
        // The activity recognition client is tied to the application context rather than an
        // activity.
        return ActivityRecognition.getClient(application)
    }

    fun provideFusedLocationClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    fun provideGeofencingClient(application: Application): GeofencingClient {
        return LocationServices.getGeofencingClient(application)
    }

    fun provideWakeUpModule(timeController: ClockAnchor): WakeUpModule {
        // The wake-up module takes the work timeout as its maximum age, while the sleep module
        // below uses the transmit interval instead.
        return WakeUpModule(
            timeController = timeController,
            maxAgeMs = TrackerConfig.workTimeoutMillis,
            minAccuracyMeters = TrackerConfig.minAccuracyMeters
        )
    }

    fun provideSensorDataBuffer(timeController: ClockAnchor): SleepModule {
        return SleepModule(
            timeController = timeController,
            maxAgeMs = TrackerConfig.transmitIntervalMillis,
            maxSize = TrackerConfig.maxQueueSize
        )
    }

    fun provideSensorTracker(
        sensorManager: SensorManager,
        eventDownsampling: EventThrottle,
        eventProcessor: EventProcessor,
        timeController: ClockAnchor
    ): AccelerationTracker {
        // Dividing by the reciprocal multiplies: with eventBatchSize 50 and maxBatchEvents 4 this
        // is 50 / 0.25 = 200.0, computed as Double and truncated by toInt.
        val expectedBatchSize = TrackerConfig.eventBatchSize / (1.0 / TrackerConfig.maxBatchEvents)

        return AccelerationTracker(
            sensorManager = sensorManager,
            eventDownsampling = eventDownsampling,
            eventProcessor = eventProcessor,
            timeController = timeController,
            expectedBatchSize = expectedBatchSize.toInt()
        )
    }

    /**
     * A new StoreFactory is returned on every call.
     */
    fun provideStoreFactory(): StoreFactory {
        return StoreFactory()
    }
}
