package accountdeletion

import i2.j_2
import i2.n_2

/**
 * Built once at load time from the shared builder function.
 */
val constraintSet: n_2 = j_2.a(ConstraintSetBuilder.instance)
