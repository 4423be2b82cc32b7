/*
 * Drives an onboarding pager that the user cannot swipe, with the current page held in
 * OnboardingViewModel. After injection, the pager and tabs are built from the view model's pages
 * and starting index. Observers then move the pager whenever selectedPage changes and open
 * HomeActivity once finished turns true. Results from launched activities come back through
 * onActivityResult, which asks the view model to advance. Injection must come before any use of
 * viewModel, because the lazy property reads viewModelFactory on first access.
 */
package de.solvaren.solvaren.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.OnboardingBinding
import de.solvaren.solvaren.ui.home.HomeActivity
import app.injection.AppComponent
import javax.inject.Inject
import onboarding.OnboardingPagerAdapter
import onboarding.OnboardingViewModel
import app.session.Session

class OnboardingActivity : AppCompatActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var session: Session

    private lateinit var binding: OnboardingBinding
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().injectOnboardingActivity(this)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
        setupTabs()
        observeViewModel()
    }

    private fun setupViewPager() {
        // Uses page 0 when selectedPage has no value yet, and jumps there without animation so the
        // pager opens directly on that page.
        val startPage = viewModel.selectedPage.value ?: 0
        val pages = viewModel.pages

        binding.viewPager.adapter = OnboardingPagerAdapter(
            pages,
            lifecycle,
            supportFragmentManager
        )
        // Swiping is off and the tabs are made unclickable below, so pages change only through
        // selectedPage.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setCurrentItem(startPage, false)
    }

    private fun setupTabs() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, _ ->
            tab.view.isClickable = false
        }.attach()
    }

    private fun observeViewModel() {
        viewModel.selectedPage.observe(this) { pageIndex ->
            showPage(pageIndex)
        }

        viewModel.finished.observe(this) { isFinished ->
            if (isFinished) navigateToHome()
        }
    }

    private fun showPage(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
        binding.viewPager.isVisible = true
        binding.tabLayout.isVisible = true
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 300 && resultCode == RESULT_OK -> viewModel.nextPage()
            // For request code 200 this advances whenever isBatteryExempt() is false, whatever
            // resultCode is.
            requestCode == 200 && !viewModel.isBatteryExempt() -> viewModel.nextPage()
        }
    }

    private fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Passing zero for both resources suppresses the transition animation, and finish() drops
        // onboarding from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }
}
