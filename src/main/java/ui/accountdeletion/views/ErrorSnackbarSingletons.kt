package ui.accountdeletion.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Snackbar that shows the message of the given snackbar data
internal val errorSnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(modifier = Modifier.padding(16.dp)) {
        // Only the message is shown. Any action label in the snackbar data is not rendered, so an
        // action cannot be triggered from this snackbar.
        Text(data.message)
    }
}
