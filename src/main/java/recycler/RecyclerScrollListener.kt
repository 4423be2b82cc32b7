package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Once a scroll of the date list comes to rest, centres the item nearest to the middle, unless the
 * list is at its end on that side.
 */
class RecyclerScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.childCount == 0) return
        val middle = recyclerView.width / 2
        val nearest = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
            .minByOrNull { Math.abs((it.left + it.right) / 2 - middle) } ?: return
        // Positive when the nearest centre lies right of the middle, e.g. centre 600 on a
        // 1000-wide list gives 100.
        val offset = (nearest.left + nearest.right) / 2 - middle
        // The canScrollHorizontally check skips centring at the list's ends, where the scroll
        // could not move.
        if (offset != 0 && recyclerView.canScrollHorizontally(offset)) recyclerView.smoothScrollBy(offset, 0)
    }
}
