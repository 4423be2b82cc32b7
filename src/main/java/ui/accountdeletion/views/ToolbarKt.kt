/*
 * Draws the account-deletion screen's top bar, with a centered title and a back arrow whose click
 * runs the caller's onNavigateTo callback. Title text and colors default to app resources, and the
 * title color is reused for the icon tint and the bar's content color.
 */
package ui.accountdeletion.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.solvaren.epflpanel.R
import ui.theme.toolbarTitlePadding

/**
 * Defaults are read from resources during composition, so callers only need to pass the navigation
 * callback.
 */
@Composable
fun Toolbar(
    title: String = stringResource(R.string.account_deletion_confirmation_toolbar),
    titleColor: Color = colorResource(R.color.main_text_color),
    backgroundColor: Color = colorResource(R.color.palette_white),
    onNavigateTo: () -> Unit
) {
    // Combining fillMaxWidth with center alignment centers the title across its whole slot instead
    // of leaving it at the start.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.padding(toolbarTitlePadding).fillMaxWidth(),
                color = titleColor,
                textAlign = TextAlign.Center
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigateTo) {
                // Tinted with titleColor, so the arrow and the title text share one color.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back Button",
                    tint = titleColor
                )
            }
        },
        backgroundColor = backgroundColor,
        contentColor = titleColor,
        elevation = 2.dp
    )
}
