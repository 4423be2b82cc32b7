/*
 * Callbacks for a selected gap annotation, an edit reported with the annotation's previous id, and
 * closing actions.
 */
package app.picker

import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation

interface GapAnnotationListener {
    fun onAnnotationSelected(annotation: UserGapAnnotation)
    fun onCloseActions()
    fun onAnnotationEdited(oldId: String, newAnnotation: UserGapAnnotation)
}
