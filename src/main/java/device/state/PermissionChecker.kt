/*
 * Decides which runtime permissions the app needs from two BuildManager checks, then reports which
 * of them the application context has not been granted. requiredPermissions picks one of three
 * fixed lists, getMissingPermissions filters that list through checkSelfPermission, and
 * hasRequiredPermissions builds on getMissingPermissions.
 */
package device.state

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.exitinfo.BuildManager

class PermissionChecker(
    private val application: Application,
    private val buildManager: BuildManager
) {

    private fun foregroundPermissions() = listOf(
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    private fun backgroundPermissions() = listOf(
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    private fun fallbackPermissions(): List<String> {
        return listOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun isPermissionMissing(permission: String): Boolean {
        // Only PERMISSION_DENIED counts as missing. The check runs again on every call, so the
        // result follows grants or revocations made at runtime.
        return ContextCompat.checkSelfPermission(
            application,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    fun getMissingPermissions(): List<String> {
        return requiredPermissions()
            .filter(::isPermissionMissing)
    }

    // True when none of the required permissions is missing
    fun hasRequiredPermissions(): Boolean {
        return getMissingPermissions().isEmpty()
    }

    fun requiredPermissions(): List<String> {
        // Branch order matters. requiresCoarseLocation wins even when both checks are true and
        // gives four permissions. requiresActivityRecognition alone gives three, without coarse
        // location. If both checks are false, only ACCESS_FINE_LOCATION is required.
        return when {
            buildManager.requiresCoarseLocation() -> foregroundPermissions()
            buildManager.requiresActivityRecognition() -> backgroundPermissions()
            else -> fallbackPermissions()
        }
    }
}
