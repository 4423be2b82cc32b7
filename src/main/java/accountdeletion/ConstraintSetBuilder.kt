package accountdeletion

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

object ConstraintSetBuilder {

    val instance: (ConstraintSetScope) -> Unit = { constraintSet ->
        applyConstraints(constraintSet)
    }

    /**
     * Both views are looked up by enum key, so those keys must match the ids used in the layout.
     */
    fun applyConstraints(constraintSet: ConstraintSetScope) {
        val centerView = constraintSet.d(AccountDeletionView.ACCOUNT_DELETION_CENTER_VIEW)
        val button = constraintSet.d(AccountDeletionView.ACCOUNT_DELETION_BUTTON)
        // The center view sits between the parent's edges and the top of the button
        constraintSet.c(centerView) {
            // Button is pinned to the parent's top and sides; the center view fills the space
            // above it.
            g().a(d().e())
            a().a(button.e())
            e().a(d().d())
            b().a(d().b())
        }
        constraintSet.c(button) {
            a().a(d().a())
            e().a(d().d())
            b().a(d().b())
            h(Dimension.Companion.a())
        }
    }
}
