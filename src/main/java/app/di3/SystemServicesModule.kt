package app.di3

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.PowerManager
import device.state.SettingsClientProvider

/**
 * Hands out the Android system services the tracker uses.
 */
class SystemServicesModule {
    /**
     * The non-null cast throws if getSystemService returns null, so callers never get a null
     * manager.
     */
    fun getActivityManager(application: Application): ActivityManager =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    fun getConnectivityManager(application: Application): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getLocationManager(application: Application): LocationManager =
        application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun getNotificationManager(application: Application): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This reads a property, so there is no service lookup and no cast that could fail.
     */
    fun getPackageManager(application: Application): PackageManager = application.packageManager

    fun getPowerManager(application: Application): PowerManager =
        application.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun getSensorManager(application: Application): SensorManager =
        application.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * This takes no Application and returns a new object on every call.
     */
    fun getSettingsClientProvider(): SettingsClientProvider = SettingsClientProvider()
}
