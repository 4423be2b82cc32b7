package info

import androidx.lifecycle.ViewModel
import app.preferences.Preference
import app.session.Session
import app.tracking2.DeviceInfo
import app.tracking2.TrackingEventHandler
import de.solvaren.epflpanel.R

/**
 * The info screen's status list and whether the account can be deleted from there.
 */
class InfoViewModel(
    private val session: Session,
    private val deviceInfo: DeviceInfo,
    private val trackerManager: TrackingEventHandler
) : ViewModel() {

    /**
     * Rows come in this fixed order. With no email, the user row shows an empty string rather than
     * null, and tracking shows the literal "on" or "off".
     */
    fun getPreferences(): List<Preference> = listOf(
        Preference(R.string.info_status_user, session.email ?: ""),
        Preference(R.string.info_status_tracking, if (trackerManager.isSolvaRenRunning()) "on" else "off"),
        Preference(R.string.info_status_app_version, deviceInfo.versionName),
        Preference(R.string.info_status_sdk_version, deviceInfo.sdkVersion)
    )

    /** Only a signed-in user has an account to delete. */
    fun isAccountDeletionAvailable(): Boolean = session.getAccessTokenResponse() != null
}
