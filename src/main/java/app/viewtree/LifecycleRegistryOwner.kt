package app.viewtree

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Exposes a LifecycleRegistry in addition to whatever LifecycleOwner requires.
 */
interface LifecycleRegistryOwner : LifecycleOwner {
    val registry: LifecycleRegistry
}
