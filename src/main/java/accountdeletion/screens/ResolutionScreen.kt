/*
 * Renders the closing screen of the account deletion flow: an icon, a headline and body text, with
 * one full-width button below them. The screen keeps no state of its own. Tapping the button only
 * calls the caller's onDone lambda, so what happens next is left to the caller. Positions come
 * from a shared constraint set, which places children by their layout ids.
 */
package accountdeletion.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import accountdeletion.AccountDeletionConstraints
import accountdeletion.AccountDeletionView
import accountdeletion.DeletionDimens
import ui.accountdeletion.views.CenterView
import de.solvaren.epflpanel.R

@Composable
fun ResolutionScreen(
    onDone: () -> Unit
) {
    Column(
        modifier = DeletionDimens.containerModifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The constraint set is matched to children by layoutId, so the id on the button column
        // below must match an entry in that set. The scroll state keeps the content reachable when
        // it is taller than the screen.
        ConstraintLayout(
            constraintSet = AccountDeletionConstraints.constraintSet,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // The icon and both texts are loaded from resources, so they follow the device locale.
            CenterView(
                icon = painterResource(id = R.drawable.ic_bin_checked),
                headline = stringResource(R.string.account_deletion_resolution_headline),
                content = stringResource(R.string.account_deletion_resolution_content)
            )
            Column(
                modifier = Modifier
                    .layoutId(AccountDeletionView.ACCOUNT_DELETION_BUTTON),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each click calls onDone directly, with no guard, so repeated taps call it
                // repeatedly.
                Button(
                    onClick = onDone,
                    modifier = Modifier
                        .padding(DeletionDimens.buttonPadding)
                        .fillMaxWidth()
                        .height(DeletionDimens.buttonHeight),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.palette_primary),
                        contentColor = Color.White,
                    ),
                ) {
                    // The label is also a string resource, so it is localized like the texts
                    // above.
                    Text(text = stringResource(R.string.account_deletion_resolution_button))
                }
            }
        }
    }
}
