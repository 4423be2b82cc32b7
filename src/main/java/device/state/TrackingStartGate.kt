/*
 * Decides whether tracking may run now. It proceeds only while the session marks tracking active,
 * then checks permissions before location services. The first failing check interrupts tracking
 * with its reason; if both pass, tracking resumes with the session's stored interruption reason.
 */
package device.state

import app.tracking.TrackingStateController
import dagger.Lazy
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import session.TrackerSession

class TrackingStartGate(
    private val permissionManager: PermissionChecker,
    private val locationServiceManager: LocationSettingsChecker,
    private val lazyStateController: Lazy<TrackingStateController>,
    private val session: TrackerSession,
) {

    fun tryStartTracking(): Boolean {
        if (!session.isTrackingActive) return false

        // The controller is resolved from the Lazy only after the session check passes, so an
        // inactive session never creates it.
        val stateController = lazyStateController.get()
        return when {
            !permissionManager.hasRequiredPermissions() -> {
                stateController.interruptTracking(ToggleTracking.Reason.PERMISSION)
                false
            }

            !locationServiceManager.isLocationEnabled -> {
                stateController.interruptTracking(ToggleTracking.Reason.LOCATION_SERVICE)
                false
            }

            else -> {
                // Resume is requested whenever both checks pass, passing whatever interruption
                // reason the session holds.
                stateController.resumeInterruptedTracking(session.interruptionReason)
                true
            }
        }
    }
}
