/*
 * Has the same shape as UserGapAnnotation: one mutable UserGapAnnotationData under data.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationResponse(
    var data: UserGapAnnotationData
):Serializable
