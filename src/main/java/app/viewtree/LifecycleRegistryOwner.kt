package app.viewtree

import androidx.lifecycle.p_2

/**
 * Exposes a Registry in addition to whatever p_2 requires.
 */
interface LifecycleRegistryOwner : p_2 {
    val registry: Registry
}
