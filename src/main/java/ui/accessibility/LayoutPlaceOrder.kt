@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.accessibility

import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.LayoutNode

/**
 * The order in which the node was placed by its parent, read from Compose's layout node.
 */
internal val LayoutInfo.placeOrder: Int
    get() = (this as LayoutNode).placeOrder
