@file:JvmName("n0_2")

package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Owners without a default factory get CreationExtras.Empty instead of failing.
 */
fun a(owner: ViewModelStoreOwner): CreationExtras {
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
}
