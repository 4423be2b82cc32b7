/*
 * Layout ids that link composables to their constraint references.
 */
package accountdeletion

enum class AccountDeletionView {

    ACCOUNT_DELETION_CENTER_VIEW,
    ACCOUNT_DELETION_BUTTON
}
