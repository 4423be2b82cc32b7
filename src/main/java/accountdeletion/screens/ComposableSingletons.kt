package accountdeletion.screens

import androidx.compose.material.TextKt
import de.solvaren.epflpanel.R
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.Unit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletons {
    val resolutionButtonLambda: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(455099173, false) { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.s()) {
                composer.y()
            } else {
                // The string records a source name and line, passed along with the key 455099173
                // used above.
                if (ComposerKt.O()) ComposerKt.Z(
                    455099173,
                    changed,
                    -1,
                    "de.solvaren.solvaren.ui.accountdeletion.screens.ComposableSingletons\$ResolutionScreenKt.lambda-1.<anonymous> (ResolutionScreen.kt:66)"
                )
                // Draws the text from the account_deletion_resolution_button string resource;
                // remaining arguments are passed as given.
                TextKt.b(
                    StringResources_androidKt.a(R.string.account_deletion_resolution_button, composer, 0x0),
                    null,
                    0L,
                    0L,
                    null,
                    FontWeight.o.a(),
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
                if (ComposerKt.O()) ComposerKt.Y()
            }
        } as Function3<RowScope, Composer, Int, Unit>
}
