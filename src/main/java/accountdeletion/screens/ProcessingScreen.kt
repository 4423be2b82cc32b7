/*
 * Shows a looping animation above a bold centred headline while the account deletion runs. It
 * takes no parameters and reads no state, so it stays on screen until its caller stops composing
 * it.
 */
package accountdeletion.screens

import accountdeletion.DeletionDimens.containerModifier
import accountdeletion.DeletionDimens.titlePadding
import accountdeletion.DeletionDimens.titleTextSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProcessingScreen() = Column(
    modifier = containerModifier,
    verticalArrangement = Arrangement.Center,
) {
    // The composition loads from the raw resource asynchronously and is null until it is ready, so
    // the animation below draws nothing at first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            de.solvaren.epflpanel.R.raw.account_deletion_animation,
        ),
    )
    // IterateForever keeps progress cycling from 0 to 1 for as long as this screen stays composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Progress is passed as a lambda, so the animation reads the latest value itself; it is
        // drawn in a 380 by 380 dp square centred by the surrounding box.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .width(380.dp)
                .height(380.dp),
        )
    }

    // The headline follows the animation in the centred column, using the shared title padding and
    // text size.
    Text(
        text = stringResource(
            de.solvaren.epflpanel.R.string.account_deletion_processing_headline,
        ),
        modifier = Modifier
            .padding(titlePadding),
        fontSize = titleTextSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
