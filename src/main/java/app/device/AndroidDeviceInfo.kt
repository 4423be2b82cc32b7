/*
 * Supplies device and app metadata by reading Build constants once at construction and querying
 * PackageManager on every read of app name, version name and version code. Package lookups use the
 * flags-object overload when buildManager reports Tiramisu or later, and the deprecated int
 * overload otherwise. A missing package yields "unknown" or 0 instead of an exception. The session
 * id lives in the shared TrackerSession, and a fresh UUID from idGenerator is written there when
 * none is stored.
 */
package app.device

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.exitinfo.BuildManager
import session.TrackerSession

/**
 * Android implementation of [DeviceInfo] backed by platform APIs.
 *
 * This class caches the SDK version, build metadata and package name.
 */
internal class AndroidDeviceInfo(
    private val application: Application,
    private val packageManager: PackageManager,
    private val buildManager: BuildManager,
    private val session: TrackerSession,
    private val idGenerator: IdGenerator,
) : DeviceInfo {
    /**
     * SDK semantic version string.
     */
    override val sdkVersion: String = "7.0.2"

    /**
     * Numeric SDK version code.
     */
    override val sdkVersionCode: Long = 230070002L

    /**
     * Android release version reported by the OS.
     */
    override val osVersion: String = Build.VERSION.RELEASE

    /**
     * Platform identifier.
     */
    override val platform: String = "android"

    /**
     * Device manufacturer and model description.
     */
    override val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * Application package name associated with the host app.
     */
    override val packageName: String = application.packageName

    /**
     * Session identifier, generated and stored when missing.
     */
    override val sessionId: String
        get() = session.deviceId ?: generateSessionId()

    /**
     * Not cached: each read queries PackageManager again, as do appVersion and appVersionCode.
     */
    override val appName: String
        get() = fetchAppName()

    override val appVersion: String
        get() = fetchVersionName()

    /**
     * Application version code.
     */
    override val appVersionCode: Long
        get() = fetchAppVersionCode()

    /**
     * Unlike sessionId, this replaces an existing stored id every time; the returned value is
     * discarded.
     */
    override fun refreshSession() {
        generateSessionId()
    }

    /**
     * Writing into the shared session makes later sessionId reads return this same value until it
     * is replaced.
     */
    private fun generateSessionId(): String {
        val sessionId = idGenerator.generateUuid()
        session.deviceId = sessionId
        return sessionId
    }

    @Suppress("DEPRECATION")
    private fun fetchAppVersionCode(): Long {
        val info =
            try {
                packageManager.fetchPackageInfo()
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }

        // PackageInfoCompat yields the full Long version code across API levels; a failed lookup
        // gives 0.
        return info?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L
    }

    private fun fetchAppName(): String {
        val appInfo =
            try {
                packageManager.fetchApplicationInfo()
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }

        return if (appInfo != null) {
            packageManager.getApplicationLabel(appInfo).toString()
        } else {
            "unknown"
        }
    }

    private fun fetchVersionName(): String {
        val info =
            try {
                packageManager.fetchPackageInfo()
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }

        // versionName may be null even when the lookup succeeds, so both that case and
        // NameNotFoundException map to "unknown".
        return info?.versionName ?: "unknown"
    }

    private fun PackageManager.fetchApplicationInfo(): ApplicationInfo =
        if (buildManager.isAtLeastTiramisu()) {
            getApplicationInfo(application.packageName, PackageManager.ApplicationInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            getApplicationInfo(application.packageName, 0)
        }

    /**
     * Flags of 0 request no optional package details; the Tiramisu check picks the API 33
     * flags-object overload over the older int one.
     */
    private fun PackageManager.fetchPackageInfo(): PackageInfo {
        val packageName = application.packageName
        return if (buildManager.isAtLeastTiramisu()) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, 0)
        }
    }

    private companion object
}
