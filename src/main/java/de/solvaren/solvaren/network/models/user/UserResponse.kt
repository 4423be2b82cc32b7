/*
 * Wraps exactly one Deletion under data, so the payload carries type and id.
 */
package de.solvaren.solvaren.network.models.user

import java.io.Serializable

data class UserResponse(
  val data: Deletion
) : Serializable {

  companion object {
    private const val serialVersionUID = -2150112466845810919L
  }
}
