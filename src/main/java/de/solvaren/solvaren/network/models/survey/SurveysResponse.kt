/*
 * Wraps a list of survey entries. Two responses are equal only when their lists hold equal entries
 * in the same order, and the hash is the list's own hash.
 */
package de.solvaren.solvaren.network.models.survey

import java.io.Serializable

data class SurveysResponse(val data: List<SurveyData>) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveysResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "SurveysResponse(data=$data)"
    }

    companion object {
        private const val serialVersionUID = -2123044853071085556L
    }
}
