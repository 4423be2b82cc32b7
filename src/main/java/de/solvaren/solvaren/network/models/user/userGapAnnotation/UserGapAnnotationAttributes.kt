/*
 * Holds the fields of a gap annotation: an integer reason, plus mode, start and finish times,
 * timezones and station names as strings.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationAttributes(
    var reason: Int,
    var mode: String,
    var startedAt: String,
    var finishedAt: String,
    var startStationName: String,
    var endStationName: String,
    var startedAtTimezone: String,
    var finishedAtTimezone: String
):Serializable
