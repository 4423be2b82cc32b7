/*
 * Builds a swipe-to-confirm control: an accent-colored thumb dragged across a gray track calls a
 * callback when it settles at the far end. CustomSwitch measures the available width and derives
 * two anchors, 0 at the start and 1 at the track width minus the thumb width. It passes them to a
 * Material swipeable state, whose pixel offset moves the thumb through OffsetFromState and fades
 * the label. OffsetFromDp places the label area just past the thumb's resting width, and
 * EmptyAction is the no-op default callback.
 */
package ui.accountdeletion.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.solvaren.epflpanel.R
import accountdeletion.DeletionDimens
import kotlin.math.roundToInt

/**
 * The defaults read string, color and drawable resources, so they resolve during composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomSwitch(
    height: Dp = DeletionDimens.iconSize,
    aspectRatio: Float = 3f / 2f,
    cornerRadius: Dp = 7.dp,
    fontSize: TextUnit = 24.sp,
    textAlpha: Float = 0.6f,
    label: String = stringResource(R.string.account_deletion_confirmation_switch),
    accentColor: Color = colorResource(R.color.palette_accent),
    grayColor: Color = colorResource(R.color.palette_gray_5),
    thumbIcon: Painter = painterResource(id = R.drawable.ic_swipe_right_arrow_white),
    onClick: () -> Unit = EmptyAction
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        // The thumb width follows the height: a 48dp height with the 3/2 ratio gives a 72dp thumb.
        val width = height * aspectRatio
        val state = rememberSwipeableState(initialValue = 0)

        // Swiping the thumb to the end anchor triggers the action, once per arrival there
        LaunchedEffect(state.currentValue) { if (state.currentValue == 1) onClick() }

        val density = LocalDensity.current
        // This is the thumb's travel in pixels and the position of the end anchor: a 360dp-wide
        // box with a 72dp thumb gives 288dp, converted with the current density.
        val sizePx = density.run { (this@BoxWithConstraints.maxWidth.toPx() - width.toPx()) }
        // The keys are pixel offsets and the values are the states the swipeable settles on.
        val anchors = mapOf(0f to 0, sizePx to 1)

        // The whole track takes the drag, not just the thumb. A release past 80% of the way
        // between anchors snaps to the target, and a null resistance adds no over-scroll
        // resistance at the bounds.
        Box(
            Modifier
                .size(this@BoxWithConstraints.maxWidth, this@BoxWithConstraints.maxHeight)
                .clip(RoundedCornerShape(cornerRadius))
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.8f) },
                    resistance = null
                )
                .background(grayColor)
        ) {

            // The offset lambda reads state.offset during placement, so dragging moves the thumb
            // without recomposing it.
            Box(
                Modifier
                    .offset { OffsetFromState(state).invoke(this) }
                    .size(width, height)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(accentColor)
            ) {

                Image(
                    painter = thumbIcon,
                    contentDescription = "Deletion picture",
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.Center)
                )
            }

            // The label area starts where the resting thumb ends and fills the rest of the track.
            Box(
                Modifier
                    .offset { OffsetFromDp(width).invoke(this) }
                    .size(this@BoxWithConstraints.maxWidth - width, height),
                contentAlignment = Alignment.Center
            ) {

                // The label fades out as the thumb is swiped towards the end
                val swipeFraction = state.offset.value / sizePx
                // The alpha is textAlpha minus the swipe fraction, clamped to 0. With textAlpha
                // 0.6 and the thumb halfway, the label shows at 0.1, and past 0.6 it is hidden.
                Text(
                    text = label,
                    color = accentColor.copy(alpha = if (swipeFraction > textAlpha) 0f else textAlpha - swipeFraction),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }
        }
    }
}

/**
 * Turns the swipeable's float pixel offset into a horizontal IntOffset and leaves density unused,
 * since the value is already in pixels.
 */
@OptIn(ExperimentalMaterialApi::class)
private class OffsetFromState(private val state: SwipeableState<Int>) : Function1<Density, IntOffset> {
        override fun invoke(density: Density): IntOffset {
            return IntOffset(state.offset.value.roundToInt(), 0)
        }
}

/**
 * Converts a fixed Dp into a horizontal pixel IntOffset using the layout's density.
 */
private class OffsetFromDp(private val dp: Dp) : Function1<Density, IntOffset> {
        override fun invoke(density: Density): IntOffset {
            return with(density) {
                IntOffset(dp.toPx().roundToInt(), 0)
            }
        }
}

/**
 * The default onClick does nothing, so the switch works without a callback.
 */
private object EmptyAction : () -> Unit{
    override fun invoke() {
    }
}
