/*
 * Nests UserGapAnnotationAttributes under attributes, without any type or id fields.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationData(
    var attributes: UserGapAnnotationAttributes
):Serializable
