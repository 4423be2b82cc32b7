package de.solvaren.solvaren.ui.battery

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import batteryoptimization.BatteryOptimizationViewModel
import app.tracking2.WebViewHelper
import app.ui.binding.BatteryOptimizationFaqBinding
import de.solvaren.epflpanel.R
import app.injection.AppComponent
import javax.inject.Inject

/**
 * This activity displays an explanation of the battery optimization on the device.
 *
 * From here the user can exempt the app from battery optimization or open the battery optimization settings.
 */
class BatteryOptimizationActivity : AppCompatActivity() {

    /** Brings web URLs to life on demand */
    @Inject
    lateinit var webBrowserManager: WebViewHelper

    /** Factory for the ViewModel */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** View binding for the layout */
    private lateinit var binding: BatteryOptimizationFaqBinding

    /** Battery-optimization helper to bring the setting into effect on demand */
    private val viewModel: BatteryOptimizationViewModel by lazy {
        // The factory is injected, so this must not be touched before inject() runs in onCreate.
        ViewModelProvider(this, viewModelFactory).get(BatteryOptimizationViewModel::class.java)
    }

    /** Initialization phase of the activity-lifecycle where view-ui gets layed out */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Use dependency injection
        AppComponent.getComponent().injectBatteryOptimizationActivity(this)

        binding = BatteryOptimizationFaqBinding.inflate(layoutInflater)
        // The binding must exist before the toolbar and click listeners are set up, since both
        // read its views.
        setContentView(binding.root)

        setupToolbar()
        setupClickListeners()
    }

    /**
     * Hook to interact with the toolbar.
     *
     * @return True, such that interaction with the upper navigation (Toolbar/Titlebar) is handled by this activity
     */
    override fun onSupportNavigateUp(): Boolean {
        // Closes the screen directly instead of navigating up, and returning true marks the event
        // as handled.
        finish()
        return true
    }

    /** Custom setup that is done manually/programmatically on the toolbar/titlebar UI */
    private fun setupToolbar() {
        setSupportActionBar(binding.titleAppBar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppBar.toolbarTitle.text = getString(R.string.battery_optimization)
    }

    /** Custom setup to enable click listeners */
    private fun setupClickListeners() {
        // The footer triggers the exemption, while the button opens the settings screen.
        binding.faqFooter.setOnClickListener { onExemptClick(this@BatteryOptimizationActivity, it) }
        // The root view is passed along so the ViewModel has a view to attach feedback to.
        binding.optimizationButton.setOnClickListener { onSettingsClick(this@BatteryOptimizationActivity, it) }
    }

    /** Listener to bring the battery-optimization into effect */
    private fun onExemptClick(activity: BatteryOptimizationActivity, view: View) = activity.viewModel.exemptBatteryOptimization(activity)

    /** Listener to open the battery-optimization-settings screen */
    private fun onSettingsClick(activity: BatteryOptimizationActivity, view: View) = activity.viewModel.openBatteryOptimizationSettings(activity, binding.root)
}
