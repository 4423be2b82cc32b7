/*
 * Sizes a bottom sheet to a share of the screen and tracks whether it is expanded. attachSheet
 * sets the height, opens the sheet and registers this object as the BottomSheetBehavior callback.
 * toggle, expand and collapse only request a state. isExpanded changes later, when onStateChanged
 * reports a settled state, and that is also when the single listener is told.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.storymap.getDimensionPx
import app.storymap.screenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.solvaren.epflpanel.R

class BottomSheetController(private val context: Context) : BottomSheetBehavior.BottomSheetCallback() {
    var isExpanded = true
        private set
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private var listener: BottomSheetListener? = null

    interface BottomSheetListener {
        fun onSheetExpanded()
        fun onSheetCollapsed()
    }

    /**
     * Must run before toggle, expand or collapse. Until then sheetBehavior is null and those calls
     * do nothing.
     */
    fun attachSheet(bottomSheet: View) {
        bottomSheet.layoutParams.height = sheetHeight
        bottomSheet.requestLayout()

        sheetBehavior = BottomSheetBehavior.from(bottomSheet).also {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.addBottomSheetCallback(this)
        }
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
    }

    private val actionBarSize: Int
        get() {
            val attrs = intArrayOf(android.R.attr.actionBarSize)
            val styledAttributes = context.obtainStyledAttributes(attrs)
            // Falls back to -1 when the theme lacks the attribute, which makes sheetHeight one
            // pixel larger.
            val size = styledAttributes.getDimensionPixelSize(0, -1)
            styledAttributes.recycle()
            return size
        }

    /**
     * Takes 55% of the screen minus the action bar: a 2000 px screen with a 168 px bar gives 1100
     * - 168 = 932 px.
     */
    private val sheetHeight: Int
        get() = (context.screenHeight() * 0.55f).toInt() - actionBarSize

    private val peekHeight: Int
        get() = context.resources.getDimensionPx(R.dimen.bottom_sheet_peek_height)

    val currentHeight: Int
        get() = if (isExpanded) sheetHeight else peekHeight

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // The guards skip repeated reports of the current state, so the listener fires once
            // per real change. Other states, such as dragging or settling, are ignored.
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (isExpanded) return
                isExpanded = true
                listener?.onSheetExpanded()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                if (!isExpanded) return
                isExpanded = false
                listener?.onSheetCollapsed()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    fun collapse() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    companion object
}
