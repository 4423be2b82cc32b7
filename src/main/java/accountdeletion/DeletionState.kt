/*
 * States of the account deletion flow; only Failure carries data, a message id.
 */
package accountdeletion

sealed class DeletionState {

    object Loading : DeletionState()
    object Idle: DeletionState()
    object Done: DeletionState()
    data class Failure(val messageId: Int) : DeletionState() {
        override fun toString() = "FAILURE(messageId=$messageId)"
    }
}
