package accountdeletion

import androidx.compose.ui.unit.TextUnitKt
import util.text.h_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.Color

// Background colour, full width
val containerModifier = SizeKt.l(BackgroundKt.b(h_2.i, Color.b.g(), null, 2, null), 0.0f, 1, null)

/**
 * Horizontal padding of 32 and vertical padding of 16 on each side.
 */
val titlePadding = PaddingKt.c(androidx.compose.ui.unit.Dp.g(32f), androidx.compose.ui.unit.Dp.g(16f), androidx.compose.ui.unit.Dp.g(32f), androidx.compose.ui.unit.Dp.g(16f))
val titleTextSize = TextUnitKt.d(24)
val bodyTextSize = TextUnitKt.d(16)

// Only the end padding is set, the other sides use their defaults
val messageMargin = PaddingKt.d(0.0f, 0.0f, androidx.compose.ui.unit.Dp.g(56f), 0.0f, 11, null)

val cardWidth = androidx.compose.ui.unit.Dp.g(170f)

/**
 * Wide side padding of 128 with 16 top and bottom.
 */
val dialogPadding =
    PaddingKt.c(androidx.compose.ui.unit.Dp.g(128f), androidx.compose.ui.unit.Dp.g(16f), androidx.compose.ui.unit.Dp.g(128f), androidx.compose.ui.unit.Dp.g(16f))

val iconSize = androidx.compose.ui.unit.Dp.g(36f)

/**
 * Bottom padding is double the other sides: 64 against 32.
 */
val actionPadding = PaddingKt.c(androidx.compose.ui.unit.Dp.g(32f), androidx.compose.ui.unit.Dp.g(32f), androidx.compose.ui.unit.Dp.g(32f), androidx.compose.ui.unit.Dp.g(64f))
val buttonTextSize = TextUnitKt.d(14)
val spacing = androidx.compose.ui.unit.Dp.g(7f)
