/*
 * Places a swipe-style confirmation switch for account deletion at the bottom of a horizontally
 * centered column. The column carries a layout id so that an enclosing layout can position it.
 * Every setting has a default taken from resources or the shared deletion dimensions and is passed
 * straight on to CustomSwitch.
 */
package ui.accountdeletion.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import de.solvaren.epflpanel.R

import accountdeletion.AccountDeletionView
import accountdeletion.DeletionDimens

/**
 * The defaults read string, color and drawable resources, so the defaults can only be resolved
 * when this is called from composition.
 */
@Composable
internal fun AttentionSwitch(
    layoutId: AccountDeletionView = AccountDeletionView.ACCOUNT_DELETION_BUTTON,
    padding: PaddingValues = DeletionDimens.switchPadding,
    iconSize: Dp = DeletionDimens.iconSize,
    aspectRatio: Float = 1.5F,
    spacing: Dp = DeletionDimens.spacing,
    buttonTextSize: TextUnit = DeletionDimens.buttonTextSize,
    alpha: Float = 0.6F,
    text: String = stringResource(id = R.string.account_deletion_confirmation_switch),
    accentColor: Color = colorResource(id = R.color.palette_accent),
    grayColor: Color = colorResource(id = R.color.palette_gray_6),
    icon: Painter = painterResource(id = R.drawable.ic_swipe_right_arrow_white),
    onClick: () -> Unit = {}
) {
    // Bottom arrangement only matters when the parent gives the column more height than the switch
    // needs.
    Column(
        modifier = Modifier.layoutId(layoutId).padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        // The icon size serves as the switch height and the spacing as its corner radius.
        CustomSwitch(
            height = iconSize,
            aspectRatio = aspectRatio,
            cornerRadius = spacing,
            fontSize = buttonTextSize,
            textAlpha = alpha,
            label = text,
            accentColor = accentColor,
            grayColor = grayColor,
            thumbIcon = icon,
            onClick = onClick
        )
    }
}
