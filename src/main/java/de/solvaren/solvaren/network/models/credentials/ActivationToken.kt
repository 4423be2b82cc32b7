/*
 * Serializable wrapper for one activation token, which may be null.
 */
package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

data class ActivationToken(val token: String?) : Serializable {

  companion object {
    private const val serialVersionUID = -4396723507872826739L
  }
}
