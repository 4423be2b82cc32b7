/*
 * Shows the first step of account deletion: a toolbar whose back action runs the caller's onBack,
 * an icon with a headline and explanatory text, and a button that moves on to the deletion route.
 * A scrolling ConstraintLayout places the centre view and the button by the shared
 * AccountDeletionConstraints set rather than by inline constraints.
 */
package accountdeletion.screens

import accountdeletion.DeletionDimens
import accountdeletion.DeletionDimens.containerModifier
import accountdeletion.AccountDeletionConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import ui.accountdeletion.views.CenterView
import components.PrimaryButton
import ui.accountdeletion.views.Toolbar
import app.accountdeletion.navigation.AccountDeletionRoute

@Composable
fun ExplanationScreen(
    navController: NavHostController,
    onBack: () -> Unit,
) = Column(
    modifier = containerModifier,
) {
    // The toolbar's navigation action is wired straight to onBack, so leaving this screen is up to
    // the caller rather than a navController pop.
    Toolbar(
        stringResource(
            de.solvaren.epflpanel
                .R.string.account_deletion_explanation_toolbar,
        ),
        onNavigateTo = onBack,
    )
    // verticalScroll keeps all content reachable on short screens, and fillMaxSize gives the
    // constraint set the full area to position against.
    ConstraintLayout(
        constraintSet = AccountDeletionConstraints.constraintSet,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        CenterView(
            icon = painterResource(
                id =
                de.solvaren.epflpanel
                    .R.drawable.ic_bin,
            ),
            headline = stringResource(
                de.solvaren.epflpanel
                    .R.string.account_deletion_explanation_headline,
            ),
            content = stringResource(
                de.solvaren.epflpanel
                    .R.string.account_deletion_explanation_content,
            ),
        )
        PrimaryButton(
            stringResource(
                de.solvaren.epflpanel
                    .R.string.account_deletion_explanation_button,
            ),
            colorResource(
                de.solvaren.epflpanel
                    .R.color.palette_accent,
            ),
            DeletionDimens.buttonModifier,
            DeletionDimens.buttonPadding,
        ) {
            // Navigates forward to the deletion route without popping this screen, so going back
            // from there returns here.
            navController.navigate(
                AccountDeletionRoute.Deletion.route,
            )
        }
    }
}
