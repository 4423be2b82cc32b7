package app.accountdeletion.navigation

/**
 * Defines the navigation routes of the account deletion flow.
 */
sealed class AccountDeletionRoute(val route: String) {

    /**
     * These route strings must match the ones registered in AccountDeletionNavigation.
     */
    object Explanation : AccountDeletionRoute("explanation")

    object Deletion : AccountDeletionRoute("deletion")

}
