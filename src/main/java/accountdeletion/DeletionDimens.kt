package accountdeletion

import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp

object DeletionDimens {

    // Background colour, full width
    val containerModifier = Modifier.background(Color.White).fillMaxWidth()

    /**
     * Horizontal padding of 32 and vertical padding of 16 on each side.
     */
    val titlePadding = PaddingValues(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
    val titleTextSize = 24.sp
    val bodyTextSize = 16.sp

    // Only the end padding is set, the other sides use their defaults
    val messageMargin = PaddingValues(end = 56.dp)

    val cardWidth = 170.dp

    /**
     * Wide side padding of 128 with 16 top and bottom.
     */
    val dialogPadding =
        PaddingValues(start = 128.dp, top = 16.dp, end = 128.dp, bottom = 16.dp)

    val iconSize = 36.dp

    /**
     * Bottom padding is double the other sides: 64 against 32.
     */
    val actionPadding = PaddingValues(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 64.dp)
    val buttonTextSize = 14.sp
    val spacing = 7.dp

    // The swipe switch and the buttons sit in the same bottom slot of the layout, with the same
    // padding; the buttons are as high as the switch.
    val switchPadding = actionPadding
    val buttonPadding = actionPadding
    val buttonHeight = iconSize
    val buttonModifier = Modifier.layoutId(AccountDeletionView.ACCOUNT_DELETION_BUTTON).fillMaxWidth().height(buttonHeight)
}
