package app.viewtree

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry as Registry

/**
 * Exposes a Registry in addition to whatever LifecycleOwner requires.
 */
interface LifecycleRegistryOwner : LifecycleOwner {
    val registry: Registry
}
