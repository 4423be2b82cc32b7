/*
 * Gives a ViewPager2 one page per date tab in the shared DateSelectionState. Each page is a plain,
 * empty Fragment.
 */
package app.statistics.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.datepicker.DateSelectionState

class SelectionPagerAdapter(
    private val selectionState: DateSelectionState,
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // Read from selectionState on every call, so the count follows tab changes once the
        // adapter is notified.
        return selectionState.dateTabs.count()
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment()
    }

}
