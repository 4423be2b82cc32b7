/*
 * Builds the account deletion confirmation screen. It shows a toolbar that pops the back stack, a
 * scrollable warning, and a switch that hands off to onDeleteUser. An optional error message
 * appears as a snackbar. ConfirmationScreen owns the ScaffoldState and passes it to BodyContent,
 * so the effect that posts the message and the ErrorSnackbar that draws it share one
 * SnackbarHostState.
 */
package accountdeletion.screens

import accountdeletion.AccountDeletionConstraints
import accountdeletion.AccountDeletionView
import accountdeletion.DeletionDimens
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import ui.accountdeletion.views.Toolbar
import ui.accountdeletion.views.AttentionSwitch
import ui.accountdeletion.views.CenterView
import ui.accountdeletion.views.ErrorSnackbar
import de.solvaren.epflpanel.R

/**
 * The screen does no deleting itself. It forwards the switch to onDeleteUser and takes the outcome
 * back only as snackbarTextResId. Passing the same id on a later recomposition does not show it
 * again, because the effect is keyed on that id.
 */
@ExperimentalMaterialApi
@Composable
fun ConfirmationScreen(
    navController: NavController,
    @StringRes snackbarTextResId: Int? = null,
    onDeleteUser: () -> Unit,
) {
    // Remembered so the host state survives recomposition. Otherwise a snackbar already queued
    // would be lost when the screen redraws.
    val scaffoldState = rememberScaffoldState()

    // Shows the snackbar once for each message id that arrives. A null id shows nothing.
    snackbarTextResId?.let {
        // The text is resolved here, in composition, because stringResource is composable and
        // cannot be called inside the effect's coroutine.
        val text = stringResource(id = it)
        // showSnackbar suspends until the snackbar is dismissed, so it runs in an effect that is
        // cancelled when this screen leaves composition.
        LaunchedEffect(it) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = text,
                duration = SnackbarDuration.Short
            )
        }
    }

    Surface(modifier = DeletionDimens.containerModifier) {
        // The inner padding the Scaffold passes to content keeps the body clear of the toolbar.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                Toolbar(
                    title = stringResource(id = R.string.account_deletion_confirmation_toolbar),
                    onNavigateTo = { navController.popBackStack() }
                )
            },
            // The snackbar itself is drawn by ErrorSnackbar inside the body.
            snackbarHost = { scaffoldState.snackbarHostState },
            content = {
                BodyContent(
                    padding = it,
                    scaffoldState = scaffoldState,
                    onDeleteUser = onDeleteUser
                )
            }
        )
    }
}

/**
 * The Box layers its children in order, so the snackbar, added last, sits on top of the scrolling
 * layout.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BodyContent(
    padding: PaddingValues,
    scaffoldState: ScaffoldState,
    onDeleteUser: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(padding)
    ) {
        // Remembered so the scroll position holds across recomposition. verticalScroll lets
        // content taller than the viewport scroll.
        val scrollState = rememberScrollState()
        // Children are placed by the constraint set according to the layoutId each one passes.
        ConstraintLayout(
            constraintSet = AccountDeletionConstraints.constraintSet,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            CenterView(
                layoutId = AccountDeletionView.ACCOUNT_DELETION_CENTER_VIEW,
                headline = stringResource(id = R.string.account_deletion_confirmation_headline),
                content = stringResource(id = R.string.account_deletion_confirmation_content),
                icon = painterResource(id = R.drawable.ic_attention_sign),
                iconPadding = PaddingValues(start = 64.dp, top = 16.dp, end = 64.dp, bottom = 16.dp)
            )
            // Triggering the switch calls onDeleteUser directly, with no further confirmation step
            // on this screen.
            AttentionSwitch(
                layoutId = AccountDeletionView.ACCOUNT_DELETION_BUTTON,
                text = stringResource(id = R.string.account_deletion_confirmation_switch),
                accentColor = colorResource(id = R.color.palette_accent),
                grayColor = colorResource(id = R.color.palette_gray_6),
                icon = painterResource(id = R.drawable.ic_swipe_right_arrow_white),
                onClick = onDeleteUser
            )
        }
        // This sits outside the scrolling layout and is aligned to the bottom, so the message
        // stays in view wherever the content is scrolled.
        ErrorSnackbar(
            snackbarHostState = scaffoldState.snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
