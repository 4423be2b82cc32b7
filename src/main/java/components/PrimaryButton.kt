package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Filled button in [color] with a bold white [text]; [padding] lies outside the [modifier]'s size.
 */
@Composable
fun PrimaryButton(
    text: String,
    color: Color,
    modifier: Modifier,
    padding: PaddingValues,
    onClick: () -> Unit,
) = Button(
    onClick = onClick,
    modifier = Modifier.padding(padding).then(modifier),
    colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White),
) {
    // The text sets no colour of its own, so it takes the button's content colour, which is the
    // white set above.
    Text(text = text, fontWeight = FontWeight.Bold)
}
