package de.solvaren.solvaren.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour that lets the calendar app bar follow nested scrolls and drags only while
 * scrolling is enabled.
 */
class ScrollingCalendarBehaviour(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    private var scrollingEnabled = true

    init {
        // This blocks dragging the app bar itself. onStartNestedScroll below blocks scrolls coming
        // from the content.
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = scrollingEnabled
        })
    }

    /**
     * The new setting applies from the next drag or nested scroll. One already under way carries
     * on.
     */
    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = scrollingEnabled &&
        super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
