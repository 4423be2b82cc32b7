package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

import serialization.JsonName

/**
 * Serialized under the JSON key "device_token" instead of the property name.
 */
data class DeviceToken(@JsonName("device_token") val token: String) : Serializable
