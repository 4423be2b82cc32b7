/*
 * Serializable login credentials; the grant type is "password" unless a caller passes another
 * value.
 */
package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

data class UserCredentials(val username: String,
                           val password: String,
                           val grantType: String = "password") :
    Serializable {
  companion object {
    private const val serialVersionUID = -8152739663849943930L
  }
}
