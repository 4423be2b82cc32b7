package de.solvaren.solvaren.network.models

import com.google.gson.annotations.SerializedName

/**
 * JSON API error object
 */
data class HttpError (
        @SerializedName("error")
        val error: String,

        /**
         * an application-specific error code, expressed as a string value
         */
        @SerializedName("status")
        val status: String,

        /**
         * a short, human-readable summary of the issue that SHOULD NOT change from occurrence to occurrence of the issue, except for purposes of localization
         */
        @SerializedName("title")
        val title: String?,

        /**
         * a human-readable explanation specific to this occurrence of the issue.
         */
        @SerializedName("detail")
        val detail: String?
) {

        /**
         * All four fields must match; a null title or detail differs from an empty string.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HttpError) return false

                if (error != other.error) return false
                if (status != other.status) return false
                if (title != other.title) return false
                if (detail != other.detail) return false

                return true
        }

        override fun hashCode(): Int {
                var result = error.hashCode()
                result = 31 * result + status.hashCode()
                // A null title or detail adds 0, so errors with both null hash by error and status
                // alone.
                result = 31 * result + (title?.hashCode() ?: 0)
                result = 31 * result + (detail?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                // Includes title and detail verbatim, printing null for missing ones.
                return "HttpError(error=$error, status=$status, title=$title, detail=$detail)"
        }
}
