package app.session

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.StringRes
import app.storymap.formatDateTime
import com.google.gson.Gson
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's session: one preference store whose keys are string resources (io_accesstoken,
 * user_email, pref_*). Objects are stored as JSON.
 */
@Singleton
class Session @Inject constructor(
    private val preferences: SharedPreferences,
    private val resources: Resources,
    private val gson: Gson
) {

    private fun key(@StringRes key: Int): String = resources.getString(key)

    fun getString(@StringRes key: Int, defaultValue: String): String = preferences.getString(key(key), defaultValue) ?: defaultValue

    private fun getStringOrNull(@StringRes key: Int): String? = preferences.getString(key(key), null)

    fun putString(@StringRes key: Int, value: String?) = preferences.edit().putString(key(key), value).apply()

    fun getLong(@StringRes key: Int, defaultValue: Long): Long = preferences.getLong(key(key), defaultValue)

    fun putLong(@StringRes key: Int, value: Long) = preferences.edit().putLong(key(key), value).apply()

    fun getInt(@StringRes key: Int, defaultValue: Int): Int = preferences.getInt(key(key), defaultValue)

    fun putInt(@StringRes key: Int, value: Int) = preferences.edit().putInt(key(key), value).apply()

    fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean = preferences.getBoolean(key(key), defaultValue)

    fun putBoolean(@StringRes key: Int, value: Boolean) = preferences.edit().putBoolean(key(key), value).apply()

    fun setBoolean(@StringRes key: Int, value: Boolean) = putBoolean(key, value)

    /**
     * Stores a point in time as its epoch milliseconds.
     */
    fun savePreference(@StringRes key: Int, value: ZonedDateTime) = putLong(key, value.toInstant().toEpochMilli())

    fun <T> putObject(@StringRes key: Int, value: T?, type: Class<T>) = putString(key, gson.toJson(value, type))

    fun <T> getObject(@StringRes key: Int, type: Class<T>): T? =
        getStringOrNull(key)?.let { gson.fromJson(it, type) }

    fun remove(@StringRes key: Int) = preferences.edit().remove(key(key)).apply()

    fun contains(@StringRes key: Int): Boolean = preferences.contains(key(key))

    // -- account -------

    fun getAccessTokenResponse(): AccessTokenResponse? =
        getObject(R.string.io_accesstoken, AccessTokenResponse::class.java)

    /**
     * The e-mail of the signed-in user; null when no access token is stored.
     */
    val email: String?
        get() = getAccessTokenResponse()?.email

    fun getDeviceToken(): String? = getStringOrNull(R.string.pref_device_token)

    fun setDeviceToken(token: String) = putString(R.string.pref_device_token, token)

    fun getTrackingValidity(): TrackingValidityResponse? =
        getObject(R.string.pref_tracking_validity, TrackingValidityResponse::class.java)

    fun setTrackingValidity(validity: TrackingValidityResponse) =
        putObject(R.string.pref_tracking_validity, validity, TrackingValidityResponse::class.java)

    // -- settings -------

    fun isCrashReportingEnabled(): Boolean = getBoolean(R.string.pref_crash_reports_enabled, false)

    fun setCrashReportingEnabled(enabled: Boolean) = putBoolean(R.string.pref_crash_reports_enabled, enabled)

    // -- diagnostics -------

    fun lastTrackedLocation(): String = describeTime(R.string.pref_last_tracked_location_millis)

    fun lastTransmission(): String = describeTime(R.string.pref_last_transmission_millis)

    fun lastTransmittedEvent(): String = describeTime(R.string.pref_last_transmitted_event_millis)

    fun lastTransmittedLocation(): String = describeTime(R.string.pref_last_transmitted_location_millis)

    /**
     * "connected" while on Wi-Fi, otherwise the time Wi-Fi was last switched off.
     */
    fun lastWifiConnection(isWifi: Boolean): String =
        if (isWifi) "connected" else describeTime(R.string.pref_last_time_connected_to_wifi)

    private fun describeTime(@StringRes key: Int): String {
        val millis = getLong(key, 0)
        return if (millis > 0) millis.formatDateTime() else "never"
    }
}
