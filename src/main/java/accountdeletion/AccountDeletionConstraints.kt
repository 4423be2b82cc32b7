/*
 * Wraps the builder's constraint lambda in one shared Compose ConstraintSet.
 */
package accountdeletion

import androidx.constraintlayout.compose.ConstraintSet

object AccountDeletionConstraints {
    val constraintSet: ConstraintSet = ConstraintSet(ConstraintSetBuilder.instance)
}
