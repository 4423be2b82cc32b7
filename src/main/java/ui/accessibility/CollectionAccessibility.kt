@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * True when the [SemanticsNode] has [CollectionInfo] or is a container.
 */
internal fun SemanticsNode.isCollection() =
    config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        config.getOrNull(SemanticsProperties.IsContainer) != null

/**
 * Populates [AccessibilityNodeInfoCompat] with collection info taken from the node's
 * [CollectionInfo], or built from its selected children when the node is a container.
 */
fun populateCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // A node's CollectionInfo should have priority
    node.config
        .getOrNull(SemanticsProperties.CollectionInfo)
        ?.let {
            // An explicit CollectionInfo wins; returning here keeps the selected-children fallback
            // from overwriting it.
            info.setCollectionInfo(it.toCollectionInfo())
            return
        }

    // Otherwise the selected children of a container form the collection
    val items: MutableList<SemanticsNode> = mutableListOf()
    // Only containers get a derived collection; other nodes without CollectionInfo get none.
    if (node.config.getOrNull(SemanticsProperties.IsContainer) != null) {
        node.children.forEach {
            // Children without the Selected property are left out, so indices count selectable
            // children only.
            if (it.config.contains(SemanticsProperties.Selected)) {
                items.add(it)
            }
        }
    }

    // With no selectable children no collection info is set at all.
    if (items.isNotEmpty()) {
        val isAligned = isAligned(items)
        // Aligned items form one row with a column per item, otherwise one column with a row per
        // item; three side-by-side items give 1 row by 3 columns.
        info.setCollectionInfo(
            CollectionInfoCompat.obtain(
                if (isAligned) 1 else items.size,
                if (isAligned) items.size else 1,
                false,
                CollectionInfoCompat.SELECTION_MODE_NONE
            )
        )
    }
}

/**
 * Populates [AccessibilityNodeInfoCompat] with collection item info taken from the node's
 * [CollectionItemInfo] and from its position among the selected children of a container parent.
 *
 * @param node The item node
 */
internal fun populateCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // Explicitly set item info is applied first
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let {
        // This may be replaced below when the parent is a container and the node is selectable.
        info.setCollectionItemInfo(it.toCollectionItemInfo(node))
    }

    val parent = node.parent
    parent?.let {
        if (parent.config.getOrNull(SemanticsProperties.IsContainer) != null) {
            parent.config.getOrNull(SemanticsProperties.CollectionInfo)?.let {
                // A lazy collection has unknown counts, so positions among the loaded children
                // would be misleading; the explicit item info is kept.
                if (it.isLazyCollection()) return
            }
            // Only selected items are part of the collection
            if (!node.config.contains(SemanticsProperties.Selected)) return
            val items: MutableList<SemanticsNode> = mutableListOf()
            // The index is the number of selectable siblings placed before this node; siblings
            // with place orders 0 and 1 before one with 2 give index 2.
            val nodeItemIndex: Int =
                parent.children
                    .map {
                        if (it.config.contains(SemanticsProperties.Selected)) {
                            items.add(it)
                            // Ordering uses place order rather than child-list order.
                            if (it.layoutInfo.placeOrder < node.layoutInfo.placeOrder) {
                                return@map 1
                            }
                        }
                        0
                    }
                    .sum()

            if (items.isNotEmpty()) {
                val isAligned = isAligned(items)
                info.setCollectionItemInfo(
                    CollectionItemInfoCompat.obtain(
                        // Aligned items form a single row, so the index counts columns
                        if (isAligned) 0 else nodeItemIndex,
                        1,
                        if (isAligned) nodeItemIndex else 0,
                        1,
                        false,
                        node.config.getOrElse(SemanticsProperties.Selected) { false }
                    )
                )
            }
        }
    }
}

/**
 * True if the summed horizontal distances between neighbouring items exceed the vertical ones.
 */
private fun isAligned(items: List<SemanticsNode>): Boolean {
    val size = items.size
    // Fewer than two items have no distances to compare and count as aligned, so a single item is
    // one row with one column.
    if (size < 2) return true

    val distances: List<Offset> =
        if (items.size == 0 || items.size == 1) {
            listOf()
        } else {
            items
                .zipWithNext { previous, current ->
                    Offset(
                        abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
                        abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y)
                    )
                }
        }
    // Summed offsets between neighbours; centres at (0,0), (100,10), (200,0) sum to (200,20), so
    // the items are aligned horizontally.
    val (x, y) =
        if (distances.size == 1) distances.first() else distances.reduce { sum, offset -> sum + offset }
    // Equal sums count as not aligned, giving one column.
    return y < x
}

private fun CollectionInfo.toCollectionInfo() =
    CollectionInfoCompat.obtain(rowCount, columnCount, false, CollectionInfoCompat.SELECTION_MODE_NONE)

private fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode) =
    CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemNode.config.getOrElse(SemanticsProperties.Selected) { false }
    )

/**
 * True if the row or column count is negative, i.e. unknown.
 */
private fun CollectionInfo.isLazyCollection(): Boolean = rowCount < 0 || columnCount < 0
