/*
 * Sets Compose content on a ComponentActivity. A ComposeView already sitting as the first child of
 * the content frame is reused; otherwise a new one is created, with the optional parent
 * composition context applied either way. A new view gets lifecycle, ViewModel-store and
 * saved-state owners on the decor view before setContentView attaches it, and each owner is set
 * only when none is present.
 */
package ui.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    // Only child 0 of the content frame is inspected. An empty frame, or any other view type
    // there, leads to creating a new ComposeView.
    val existingComposeView = (window.decorView
        .findViewById<ViewGroup>(android.R.id.content))
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) with(existingComposeView) {
        setParentCompositionContext(parent)
        setContent(content)
    } else ComposeView(this).run {
        setParentCompositionContext(parent)
        setContent(content)

        // The owners must be on the decor view before the view is attached, because the
        // composition looks them up through the view tree.
        ensureViewTreeOwners(this@setComposeContent)

        setContentView(this, wrapContentParams)
    }
}

/**
 * One LayoutParams instance is shared by every call that creates a new view.
 */
private val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

private fun ensureViewTreeOwners(activity: ComponentActivity) {
    val decor = activity.window.decorView

    if (decor.findViewTreeLifecycleOwner() == null) {
        decor.setViewTreeLifecycleOwner(activity)
    }
    if (decor.findViewTreeViewModelStoreOwner() == null) {
        decor.setViewTreeViewModelStoreOwner(activity)
    }
    if (decor.findViewTreeSavedStateRegistryOwner() == null) {
        decor.setViewTreeSavedStateRegistryOwner(activity)
    }
}
