/*
 * Adds read-only type and id to UserGapAnnotationAttributes, unlike UserGapAnnotationData, which
 * carries the attributes alone.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationResponseData(
    val type: String,
    val id: String,
    val attributes: UserGapAnnotationAttributes
) : Serializable {

    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
