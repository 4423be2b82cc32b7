/*
 * Lets Compose code find a ViewModelStoreOwner: a provided composition-local override if one is
 * set, otherwise the owner of the view tree.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ViewModelStoreOwnerProvider {
    /**
     * The default of null means no override, so currentOwner falls through to the view tree, and
     * it returns null if neither source has an owner.
     */
    private val defaultOwnerProvider = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view tree when none is provided
    @Composable
    fun currentOwner(): ViewModelStoreOwner? {
        return defaultOwnerProvider.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }

    /**
     * The returned value goes into CompositionLocalProvider and overrides the owner for the
     * wrapped content only.
     */
    infix fun provideOwner(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return defaultOwnerProvider provides viewModelStoreOwner
    }
}
