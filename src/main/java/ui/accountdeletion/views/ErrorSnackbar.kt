/*
 * Hosts the snackbars queued on the given state, stretched to full width and pinned to the bottom
 * of the caller's modifier bounds, and draws each one with errorSnackbarContent.
 */
package ui.accountdeletion.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier.fillMaxWidth().wrapContentHeight(Alignment.Bottom),
        snackbar = errorSnackbarContent,
    )
}
