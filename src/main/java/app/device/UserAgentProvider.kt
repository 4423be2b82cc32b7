package app.device

import de.solvaren.tracker.internal.identity.UserAgent
import json.JsonConverter
import utils.JwtDecoder
import kotlinx.serialization.encodeToString
import session.TrackerSession

/**
 * Produces the SDK user-agent string.
 *
 * This class reads device metadata and keeps the current auth token.
 */
class UserAgentProvider(
    private val jsonConverter: JsonConverter,
    private val jwtDecoder: JwtDecoder,
    private val device: DeviceInfo,
    private val session: TrackerSession,
) {
    /**
     * Returns the currently saved JWT bearer token.
     */
    val token: String?
        get() = session.accessToken

    /**
     * Returns the Authorization header value for outgoing requests.
     *
     * @return The `Authorization` header value if a token is present.
     */
    val authorizationHeader: String?
        get() = token?.toBearer()

    /**
     * Persists or clears the current auth token.
     *
     * The session is refreshed when the token belongs to another user.
     *
     * @param newValue Token to persist, or `null` to clear it.
     */
    fun updateToken(newValue: String?) {
        val current = session.accessToken
        // Equal tokens, including both null, leave the session untouched.
        if (current == newValue) {
            return
        }

        // The session is refreshed only when both tokens decode and their subjects differ;
        // clearing, first login or an undecodable token keeps the session id.
        if (current != null && newValue != null) {
            val newUserId = jwtDecoder.parseTokenPayload(newValue)?.sub
            val oldUserId = jwtDecoder.parseTokenPayload(current)?.sub
            if (oldUserId != null && newUserId != null && oldUserId != newUserId) {
                device.refreshSession()
            }
        }

        // Stored after any refresh, so a new session id and the new token are both in place once
        // this returns.
        session.accessToken = newValue
    }

    /**
     * Builds the current SDK user-agent payload.
     *
     * @return User-agent structure with non-ASCII characters replaced.
     */
    fun buildUserAgent(): UserAgent {
        // packageName and the numeric codes are not sanitized; every other text field has each
        // non-ASCII character replaced with '?', e.g. "Café" becomes "Caf?".
        return UserAgent(
            sdkVersion = device.sdkVersion.sanitizeAscii(),
            sdkBuildNumber = device.sdkVersionCode,
            appId = device.packageName,
            appName = device.appName.sanitizeAscii(),
            appVersion = device.appVersion.sanitizeAscii(),
            appBuildNumber = device.appVersionCode,
            osVersion = device.osVersion.sanitizeAscii(),
            operatingSystem = device.platform.sanitizeAscii(),
            handset = device.deviceModel.sanitizeAscii(),
            deviceId = device.sessionId.sanitizeAscii(),
        )
    }

    /**
     * Serializes the user-agent payload as JSON.
     *
     * @return JSON string of the user agent.
     */
    fun serializeUserAgent(): String {
        val userAgent = buildUserAgent()
        return jsonConverter.format().encodeToString(userAgent)
    }

    /**
     * Empty input is returned as is, skipping the regex.
     */
    private fun String.sanitizeAscii(): String =
        if (isEmpty()) {
            this
        } else {
            replace(Regex("[^\\p{ASCII}]"), "?")
        }

    /**
     * Produces the value as "Bearer <token>" with a single space.
     */
    private fun String.toBearer(): String = "Bearer $this"
}
