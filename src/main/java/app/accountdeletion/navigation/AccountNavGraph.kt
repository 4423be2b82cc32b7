package app.accountdeletion.navigation

import accountdeletion.screens.DeletionScreen
import accountdeletion.screens.ExplanationScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.accountdeletion.viewmodel.AccountDeletionViewModel

/**
 * Handles the navigation flow for the AccountDeletion module.
 * @param navController The NavHostController used for navigation.
 * @param viewModel The ViewModel holding the account deletion state.
 */
@Composable
fun AccountDeletionNavigation(
    navController: NavHostController,
    viewModel: AccountDeletionViewModel
) {
    // The flow always opens on Explanation, so deletion needs prior consent on that screen.
    NavHost(
        navController = navController,
        startDestination = AccountDeletionRoute.Explanation.route
    ) {
        composable(route = AccountDeletionRoute.Explanation.route) {
            // Back on the explanation leaves the flow: the activity observes navigateBack().
            ExplanationScreen(
                navController,
                onBack = {
                    viewModel.leaveFlow()
                }
            )
        }
        composable(route = AccountDeletionRoute.Deletion.route) {
            // DeletionScreen gets the same view model instance as the activity, which observes it.
            DeletionScreen(navController, viewModel)
        }

    }
}
