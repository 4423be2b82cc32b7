/*
 * Models one survey entry as an id, a type and a map of string attributes, and exposes the url
 * attribute as a property. Equality, hashing and the text form use all three constructor values,
 * so two entries match only when the id, the type and every attribute pair match.
 */
package de.solvaren.solvaren.network.models.survey

import java.io.Serializable

data class SurveyData(
    val id: String,
    val type: String,
    val attributes: Map<String, String>
) : Serializable {
    // Throws if the attributes carry no url entry
    val url: String
        get() = attributes.getValue(URL_KEY)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyData) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * Folds id, type and attributes together with the usual factor 31, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyData(id=$id, type=$type, attributes=$attributes)"
    }

    companion object {
        private const val URL_KEY = "url"
        private const val serialVersionUID = -9132390075573376427L
    }
}
