/*
 * Holds an authentication response and derives an Authorization header value from its access
 * token.
 */
package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

data class AccessTokenResponse(val tokenType: String,
                               val accessToken: String,
                               val email: String?) : Serializable {
  /**
   * Always prefixed with BEARER, whatever tokenType holds: access token abc gives Bearer abc.
   */
  val auth: String
    get() = "$BEARER $accessToken"

  companion object {
    private const val serialVersionUID = 3155382607160971023L
    const val DEFAULT_EMAIL = "test@email.com"
    const val BEARER = "Bearer"
  }
}
