/*
 * Wraps a single mutable UserGapAnnotationData under data, with nothing else.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotation(
    var data: UserGapAnnotationData
):Serializable
