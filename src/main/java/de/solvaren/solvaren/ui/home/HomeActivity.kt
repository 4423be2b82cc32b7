package de.solvaren.solvaren.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.community.CommunityFragment
import app.ui.binding.HomeBinding
import ui.datepicker.DateRangeListener
import ui.datepicker.DateRangePickerFragment
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.ui.settings.SettingsActivity
import app.injection.AppComponent
import javax.inject.Inject
import app.map.MapViewModel
import navigation.StoryActionListener
import app.statistics.StatisticsFragment
import app.map.StorylineFragment
import app.survey.SurveyFragment

/**
 * Main activity of the app with the bottom navigation between its screens.
 */
class HomeActivity : AppCompatActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    FragmentManager.OnBackStackChangedListener,
    StorylineFragment.Listener,
    DateRangePickerFragment.OnDateSelectedListener,
    StatisticsFragment.SettingsListener,
    CommunityFragment.OnSettingsClickListener,
    SurveyFragment.Listener {

    /** Factory for the ViewModel */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * View binding for the home screen.
     */
    private lateinit var binding: HomeBinding

    /** ViewModel of the home screen */
    private val viewModel: MapViewModel by lazy {
        // Resolved lazily because the factory only exists after injection in onCreate.
        ViewModelProvider(this, viewModelFactory).get(MapViewModel::class.java)
    }

    /** Menu item id of the currently displayed fragment, -1 if none */
    private var currentFragmentId = -1

    companion object

    /** Hides the navigation unless more than one of its items is visible */
    private fun updateNavVisibility() {
        val menu = binding.bottomNavigation.menu
        // Only visible items count, so hidden tabs never keep the bar on screen.
        val visibleCount = (0 until menu.size()).count { menu.getItem(it).isVisible }
        // With zero or one visible item the bar is removed from layout entirely.
        binding.bottomNavigation.visibility = if (visibleCount > 1) View.VISIBLE else View.GONE
    }

    /** Initialization phase of the activity lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use dependency injection
        AppComponent.getComponent().injectHomeActivity(this)
        // Lay out the UI
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Initialize the ViewModel
        with(viewModel) {
            // Data is loaded and observed before any tab is selected, so fragments start from a
            // view model that is already loading.
            loadData()
            observeData()
        }
        // Restore the fragment state (if present)
        restoreState(savedInstanceState)
        // Display the navigation if it has enough items
        updateNavVisibility()
        // Register the back stack and navigation listeners
        setupNavigation()
        // Display the home's screen designated content
        restoreSelectedTab()
    }

    /** Saves the menu item id of the displayed fragment */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab id is saved. The fragment itself is found again through the fragment
        // manager.
        outState.putInt("CURRENT_FRAGMENT_KEY", currentFragmentId)
    }

    /** Initializes the current state (if present) */
    private fun restoreState(savedInstanceState: Bundle?) {
        // A missing bundle (first start) yields -1, which makes restoreSelectedTab fall back to
        // the first visible tab.
        currentFragmentId = savedInstanceState?.getInt("CURRENT_FRAGMENT_KEY") ?: -1
    }

    /** Registers the back stack listener and the navigation item listener */
    private fun setupNavigation() {
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Registered before restoreSelectedTab so that the first replacement already updates the
        // back button.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this)
    }

    /** Selects the saved tab, or the first visible one if none was saved */
    private fun restoreSelectedTab() {
        // An unknown saved id also ends in selectFirstVisibleTab through the else branch of
        // selectMenuItem.
        if (currentFragmentId != -1) selectMenuItem(currentFragmentId) else selectFirstVisibleTab()
    }

    /** Displays the first available menu item that can be found if there is any */
    private fun selectFirstVisibleTab() {
        val menu = binding.bottomNavigation.menu
        // If no item is visible, nothing is selected and the content stays empty.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isVisible) {
                selectMenuItem(item.itemId)
                break
            }
        }
    }

    /** Handles the back press */
    override fun onBackPressed() {
        handleBack()
    }

    /** Updates the back navigation when the back stack changes */
    override fun onBackStackChanged() {
        updateBackNavigation()
    }

    /** Hook to handle the back-navigation for the whole activity */
    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    /** Displays the back button in the toolbar */
    override fun onBackEnabled() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Hides the back button in the toolbar */
    override fun onBackDisabled() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /** Checks if the back-button should be shown. This is done if the current fragment can still
     * go back or if the back stack is not empty. */
    private fun updateBackNavigation() {
        val fragment = getCurrentFragment()
        // A fragment that can go back internally keeps the back button shown even with an empty
        // back stack.
        val fragmentCanGoBack = fragment is StoryActionListener && fragment.canGoBack()
        val hasBackStack = supportFragmentManager.backStackEntryCount > 0
        if (fragmentCanGoBack || hasBackStack) onBackEnabled() else onBackDisabled()
    }

    /**
     * Handler to interact with the navigation bar.
     *
     * @param item The selected target fragment
     *
     * @return Always true, such navigation is always possible
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = selectMenuItem(item.itemId)

    /**
     * Displays the fragment that belongs to the given menu item.
     *
     * @param itemId The selected (item-)id of the current fragment
     */
    private fun selectMenuItem(itemId: Int): Boolean {
        // An id outside these four falls back to the first visible tab. If that id is itself
        // unknown, the recursion would not end.
        when (itemId) {
            R.id.nav_days -> showDaysFragment()
            R.id.nav_statistics -> replaceFragment(StatisticsFragment(), itemId)
            R.id.nav_survey -> replaceFragment(SurveyFragment(), itemId)
            R.id.nav_community -> replaceFragment(CommunityFragment(), itemId)
            else -> selectFirstVisibleTab()
        }
        // Always true, so the bar marks the tapped item as selected even when the fragment is not
        // replaced.
        return true
    }

    /** Lets the current fragment handle the back press first, then pops the back stack or finishes */
    private fun handleBack() {
        val current = this.getCurrentFragment()

        // A fragment that allows a refresh consumes the back press, and the stack is left
        // untouched.
        if (current is StoryActionListener && current.isRefreshAllowed()) {
            current.refresh()
            return
        }

        // With nothing to pop, back leaves the activity.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /** Opens the settings */
    override fun onSettingsRequested() = startActivity(Intent(this, SettingsActivity::class.java))

    /** Opens the settings, from the statistics and community tabs */
    override fun onSettingsClicked() = onSettingsRequested()

    /** Passes the selected date range to the current fragment */
    override fun onDateChanged(dateRange: String) {
        (getCurrentFragment() as? DateRangeListener)?.onDateRangeSelected(dateRange)
    }

    /** Shows the count as badge on the days item */
    override fun onTrackCountChanged(count: Int) {
        binding.bottomNavigation.getOrCreateBadge(R.id.nav_days).apply {
            isVisible = count > 0
            number = count
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 with a successful result is forwarded to the ViewModel. All other
        // results are ignored here.
        if (requestCode == 300 && resultCode == RESULT_OK) viewModel.handleActivityResult(this)
    }

    /** Replaces the displayed fragment unless it is already of the same class */
    private fun replaceFragment(fragment: Fragment, id: Int) {
        // Set before the class check, so reselecting the shown tab still records its id for
        // saving.
        currentFragmentId = id

        val current = getCurrentFragment()
        // Reselecting the tab that is already shown keeps the existing fragment and its state, and
        // the new instance is discarded.
        if (current == null || current.javaClass != fragment.javaClass) {
            // Clears the whole back stack so that back from a freshly selected tab does not return
            // into the previous tab.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    /** Shows the storyline fragment */
    private fun showDaysFragment() {
        val fragment = StorylineFragment()
        replaceFragment(fragment, R.id.nav_days)
    }

    /** Returns the fragment that is in focus or displayed */
    private fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.content)
}
