package accountdeletion

import g2.t_2
import util.text.h_2
import t.g_2
import w.k0_2
import w.z_2
import w0.g0_2

// Background colour, full width
val containerModifier = k0_2.l(g_2.b(h_2.i, g0_2.b.g(), null, 2, null), 0.0f, 1, null)

/**
 * Horizontal padding of 32 and vertical padding of 16 on each side.
 */
val titlePadding = z_2.c(g2.h_2.g(32f), g2.h_2.g(16f), g2.h_2.g(32f), g2.h_2.g(16f))
val titleTextSize = t_2.d(24)
val bodyTextSize = t_2.d(16)

// Only the end padding is set, the other sides use their defaults
val messageMargin = z_2.d(0.0f, 0.0f, g2.h_2.g(56f), 0.0f, 11, null)

val cardWidth = g2.h_2.g(170f)

/**
 * Wide side padding of 128 with 16 top and bottom.
 */
val dialogPadding =
    z_2.c(g2.h_2.g(128f), g2.h_2.g(16f), g2.h_2.g(128f), g2.h_2.g(16f))

val iconSize = g2.h_2.g(36f)

/**
 * Bottom padding is double the other sides: 64 against 32.
 */
val actionPadding = z_2.c(g2.h_2.g(32f), g2.h_2.g(32f), g2.h_2.g(32f), g2.h_2.g(64f))
val buttonTextSize = t_2.d(14)
val spacing = g2.h_2.g(7f)
