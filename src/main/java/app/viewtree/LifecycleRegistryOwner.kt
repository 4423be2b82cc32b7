package app.viewtree

import androidx.lifecycle.LifecycleOwner

/**
 * Exposes a Registry in addition to whatever LifecycleOwner requires.
 */
interface LifecycleRegistryOwner : LifecycleOwner {
    val registry: Registry
}
