package app.device

/**
 * Provides device and application metadata used for the user agent.
 */
public interface DeviceInfo {
    /** Semantic version of the SDK in the form `major.minor.patch`. */
    public val sdkVersion: String

    /** Numeric SDK version code. */
    public val sdkVersionCode: Long

    /** Android OS release, for example `14`. */
    public val osVersion: String

    /** Platform label that identifies the runtime environment. */
    public val platform: String

    /** Device manufacturer and model concatenated as `manufacturer model`. */
    public val deviceModel: String

    /** Application package name. */
    public val packageName: String

    /** Session identifier. */
    public val sessionId: String

    /** Application display name. */
    public val appName: String

    /** Application semantic version string. */
    public val appVersion: String

    /** Application numeric version code. */
    public val appVersionCode: Long

    /** Generates and stores a new session identifier. */
    public fun refreshSession()
}
