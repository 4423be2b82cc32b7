/*
 * Finds an OnBackPressedDispatcherOwner for the current composition. It tries a composition local
 * first, then the view tree of LocalView, then the context chain of LocalContext, and returns null
 * if none of them yields one.
 */
package ui.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object LocalLifecycleOwnerHolder {
    /**
     * With no provided value, current reads null and the lookup moves on to the view tree.
     */
    private val LocalOnBackPressedDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf { null }

    @Composable
    fun currentLifecycleOwner(): OnBackPressedDispatcherOwner? {
        return LocalOnBackPressedDispatcherOwner.current
            ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()
            ?: LocalContext.current.findOnBackPressedDispatcherOwner()
    }

    private fun Context.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
        var ctx: Context? = this
        // Walks down through ContextWrapper layers via baseContext until one implements the owner.
        // Reaching a context that is not a wrapper ends the walk with null.
        while (ctx is ContextWrapper) {
            if (ctx is OnBackPressedDispatcherOwner) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
