/*
 * Wraps a device token, read and written by Gson as device_token.
 */
package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DeviceToken(@SerializedName("device_token") val token: String) : Serializable
