/*
 * Holds one day's modes, purposes and story list, and rejects null lists at construction. The init
 * block calls validate, which checks modes, then purposes, then storyline, and throws for the
 * first null one only.
 */
package de.solvaren.solvaren.network.models.storyline

import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose

data class StorylineDay(
                private val modes: List<Mode>?,
                private val purposes: List<Purpose>?,
                val storyline: List<Story>?
                ) {
    init {
        validate()
    }

    private fun validate() {
        if (modes == null) {
            throwNullPointerException("modes")
        } else if (purposes == null ) {
            throwNullPointerException("purposes")
        } else if (storyline == null) {
            throwNullPointerException("storyline")
        }
    }

    private fun throwNullPointerException(nullParameter: String) {
        // For example, a null purposes list gives the message "purposes are null".
        throw NullPointerException("$nullParameter are null")
    }

}
