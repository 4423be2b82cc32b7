package ui.accountdeletion.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import de.solvaren.epflpanel.R

import accountdeletion.AccountDeletionView
import accountdeletion.DeletionDimens

/**
 * Centered column with an icon, a headline and an explaining text.
 *
 * @param layoutId The layout id of the column.
 * @param headline The headline summarizing the process.
 * @param headlineSize The size of the headline.
 * @param content Explaining the details of the process.
 * @param contentSize The size of the explaining text.
 * @param icon The explaining icon.
 * @param iconPadding The padding around the [icon].
 * @param contentDescription The content description of the [icon], not displayed on the screen, but important for accessibility.
 */
@Composable
internal fun CenterView(
    layoutId: AccountDeletionView = AccountDeletionView.ACCOUNT_DELETION_CENTER_VIEW,
    headline: String = stringResource(id = R.string.account_deletion_explanation_headline),
    headlineSize: TextUnit = DeletionDimens.titleTextSize,
    content: String = stringResource(id = R.string.account_deletion_explanation_content),
    contentSize: TextUnit = DeletionDimens.bodyTextSize,
    icon: Painter = painterResource(id = R.drawable.ic_bin),
    iconPadding: PaddingValues = DeletionDimens.dialogPadding,
    contentDescription: String? = null
) {
    // The layout id sits on the column so the parent layout places the icon and both texts as one
    // block. Center arrangement keeps them grouped around the middle of the space given.
    Column(
        modifier = Modifier.layoutId(layoutId),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // A null contentDescription, the default, leaves the icon without a spoken label for
        // accessibility services.
        Image(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.padding(iconPadding),
        )

        // The headline and the explaining text share the same padding, so changing titlePadding
        // moves both.
        Text(
            modifier = Modifier.padding(DeletionDimens.titlePadding),
            text = headline,
            fontSize = headlineSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Centered alignment matches the headline, so longer content wraps symmetrically under it.
        Text(
            modifier = Modifier.padding(DeletionDimens.titlePadding),
            text = content,
            fontSize = contentSize,
            textAlign = TextAlign.Center
        )

    }
}
