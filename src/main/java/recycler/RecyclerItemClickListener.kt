package recycler

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps on the items of a RecyclerView, with the tapped view and its adapter position.
 */
class RecyclerItemClickListener(context: Context, private val listener: OnItemClickListener) :
    RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes onTouchEvent report a completed single tap; scrolls and long
        // presses give false.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return false
        if (gestureDetector.onTouchEvent(event)) {
            val position = recyclerView.getChildAdapterPosition(child)
            // NO_POSITION while the item is being removed or the adapter changes; such taps are
            // dropped.
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(child, position)
        }
        // Never intercepts, so the list keeps scrolling and items still get their touches.
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
