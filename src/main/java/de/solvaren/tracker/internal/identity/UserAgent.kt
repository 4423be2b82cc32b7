/*
 * Describes the SDK, host app, operating system, handset and device as one kotlinx-serializable
 * record. Every field is written under a snake_case key except handset, which keeps its property
 * name, and both build numbers are Long.
 */
package de.solvaren.tracker.internal.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAgent(
    @SerialName("sdk_version")
    val sdkVersion: String,
    @SerialName("sdk_build_number")
    val sdkBuildNumber: Long,
    @SerialName("app_id")
    val appId: String,
    @SerialName("app_name")
    val appName: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("app_build_number")
    val appBuildNumber: Long,
    @SerialName("os_version")
    val osVersion: String,
    @SerialName("operating_system")
    val operatingSystem: String,
    val handset: String,
    @SerialName("device_id")
    val deviceId: String
)
