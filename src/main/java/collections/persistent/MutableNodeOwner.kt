package collections.persistent

/**
 * Holder of a mutable root node for a persistent map.
 */
internal interface MutableNodeOwner {
    var node: PersistentMapNode

    /**
     * Combines three node versions into the one to keep.
     */
    fun mergeNodes(
        previous: PersistentMapNode,
        current: PersistentMapNode,
        applied: PersistentMapNode,
    ): PersistentMapNode
}
