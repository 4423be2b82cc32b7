package accountdeletion.screens

import androidx.compose.material.Text
import de.solvaren.epflpanel.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletons {
    // Draws the text from the account_deletion_resolution_button string resource in bold, as the
    // content of the resolution screen's button.
    val resolutionButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.account_deletion_resolution_button), fontWeight = FontWeight.Bold)
    }
}
