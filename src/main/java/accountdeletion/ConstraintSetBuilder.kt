/*
 * Builds the constraints for the account deletion layout. The button is pinned to the parent's
 * bottom edge at full width, and the center view fills the space above it.
 */
package accountdeletion

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

object ConstraintSetBuilder {

    val instance: (ConstraintSetScope) -> Unit = { constraintSet ->
        applyConstraints(constraintSet)
    }

    fun applyConstraints(constraintSet: ConstraintSetScope) {
        val centerView = constraintSet.createRefFor(AccountDeletionView.ACCOUNT_DELETION_CENTER_VIEW)
        val button = constraintSet.createRefFor(AccountDeletionView.ACCOUNT_DELETION_BUTTON)
        // The center view sits between the parent's edges and the top of the button
        constraintSet.constrain(centerView) {
            top.linkTo(parent.top)
            bottom.linkTo(button.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        constraintSet.constrain(button) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the button between the parent's start and end edges
            // instead of letting it wrap its content.
            width = Dimension.fillToConstraints
        }
    }
}
