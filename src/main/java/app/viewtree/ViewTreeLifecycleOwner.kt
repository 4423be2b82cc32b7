/*
 * Stores a LifecycleRegistryOwner in a view tag. Reading it walks from this view up through its
 * parents and returns the nearest owner found, or null.
 */
package app.viewtree

import android.view.View
import de.solvaren.epflpanel.R

var View.lifecycleRegistryOwner: LifecycleRegistryOwner?
    get() = generateSequence(seed = this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_lifecycle_registry_owner) as? LifecycleRegistryOwner }
        .firstOrNull()
    set(registryOwner) = setTag(R.id.view_tree_lifecycle_registry_owner, registryOwner)
