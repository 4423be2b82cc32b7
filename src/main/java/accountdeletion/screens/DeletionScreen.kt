/*
 * Maps the view model's deletion state to content: a confirmation prompt when idle or failed, the
 * processing animation while loading, and a hint-screen flag once done.
 */
package accountdeletion.screens

import accountdeletion.DeletionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.accountdeletion.viewmodel.AccountDeletionViewModel
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeletionScreen(
	navController: NavHostController,
	viewModel: AccountDeletionViewModel,
) = Scaffold { padding ->
	Box(
		modifier = Modifier
			.padding(padding),
	) {
		val state by viewModel.state.collectAsState()
		when (state) {
			DeletionState.Idle -> {
				ConfirmationScreen(navController) {
					viewModel.deleteAccount()
				}
			}
			DeletionState.Loading -> {
				ProcessingScreen()
			}
			// Draws nothing here; it sets the flag on each recomposition while the state stays
			// Done.
			DeletionState.Done -> {
				viewModel.showHintScreen.value = true
			}
			is DeletionState.Failure -> {
				// State is a delegated property, so the is-check cannot smart-cast it; the
				// failure's messageId goes to the prompt, and confirming retries deleteAccount.
				ConfirmationScreen(
					navController,
					(state as DeletionState.Failure)
						.messageId,
				) {
					viewModel.deleteAccount()
				}
			}
		}
	}
}
