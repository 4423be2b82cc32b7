package accountdeletion.screens

import c0.g1_2
import de.solvaren.epflpanel.R
import de.q_2
import g0.j_2
import g0.l_2
import n0.c_2
import p1.g_2
import rd.c0_2
import w.i0_2
import x1.z_2

internal object ComposableSingletons {
    val resolutionButtonLambda: q_2<i0_2, j_2, Int, c0_2> =
        c_2.c(455099173, false) { scope: i0_2, composer: j_2, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.s()) {
                composer.y()
            } else {
                // The string records a source name and line, passed along with the key 455099173
                // used above.
                if (l_2.O()) l_2.Z(
                    455099173,
                    changed,
                    -1,
                    "de.solvaren.solvaren.ui.accountdeletion.screens.ComposableSingletons\$ResolutionScreenKt.lambda-1.<anonymous> (ResolutionScreen.kt:66)"
                )
                // Draws the text from the account_deletion_resolution_button string resource;
                // remaining arguments are passed as given.
                g1_2.b(
                    g_2.a(R.string.account_deletion_resolution_button, composer, 0x0),
                    null,
                    0L,
                    0L,
                    null,
                    z_2.o.a(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0x0,
                    false,
                    0x0,
                    null,
                    null,
                    composer,
                    0x30000,
                    0x0,
                    0xFFDE,
                )
                // Paired with the call guarded by the same check before drawing.
                if (l_2.O()) l_2.Y()
            }
        } as q_2<i0_2, j_2, Int, c0_2>
}
