/*
 * Feeds a ViewPager2 from a fixed list of onboarding pages. The page count is the list size, and
 * each position builds its fragment from the page at that index.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    private val onboardingPages: List<OnboardingPage>,
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    
    override fun getItemCount(): Int = onboardingPages.size
    
    override fun createFragment(position: Int): Fragment = onboardingPages[position].createFragment()
}
