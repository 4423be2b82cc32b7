/*
 * Holds a token's sub and iss strings, serialized under the name "TokenPayload".
 */
package de.solvaren.tracker.internal.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TokenPayload")
data class TokenPayload(
    val sub: String,
    val iss: String
)
