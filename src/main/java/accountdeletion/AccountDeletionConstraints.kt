package accountdeletion

import i2.j_2
import androidx.constraintlayout.compose.ConstraintSet

/**
 * Built once at load time from the shared builder function.
 */
val constraintSet: ConstraintSet = j_2.a(ConstraintSetBuilder.instance)
