/*
 * Binds settings rows to DebugInfoViewModel LiveData and sends row taps either to other screens or
 * to view model calls. onCreate injects dependencies, wires the fixed click handlers and then
 * observes six LiveData streams, each pushing its value into one row. Each switch row detaches its
 * change listener before every programmatic update and reattaches it afterwards, so only user
 * toggles reach the view model. onStart refreshes battery status and onResume resyncs the tracking
 * switch whenever the screen comes back into view.
 */
package de.solvaren.solvaren.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SettingsBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import app.injection.AppComponent
import javax.inject.Inject
import app.tracking2.DeviceInfo
import app.tracking2.TrackingEventHandler
import app.tracking2.WebViewHelper
import app.storymap.DialogHelper
import app.storymap.FeedbackMailer
import app.debug.DebugInfoViewModel

/**
 * Settings screen: tracking, Wi-Fi-only transfer, crash reports, battery optimization,
 * FAQ, feedback, info and logout.
 */
class SettingsActivity : AppCompatActivity() {
    companion object

    @Inject lateinit var trackerManager: TrackingEventHandler
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var webBrowserManager: WebViewHelper
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: SettingsBinding
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DebugInfoViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().injectSettingsActivity(this)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupFaqButton()
        setupContactSupportButton()
        setupInfoButton()
        setupLogout()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Starts tracking only for request code 300 returning RESULT_OK, and ignores any other
        // result.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.startTracking(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val trackingSwitch = binding.trackerLayout.trackingSwitch
        // Leaves the switch alone while trackingEnabled has no value. It rewrites the switch only
        // when the shown state differs, which also refreshes its enabled state and hint.
        val trackingEnabled = viewModel.trackingEnabled.value ?: return

        if (trackingSwitch.isChecked != trackingEnabled) {
            updateTrackingSwitch(trackingEnabled)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, including after returning from
        // BatteryOptimizationActivity, so the battery row shows the current state.
        viewModel.refreshBatteryStatus()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setupToolbar() {
        val appbarBinding = binding.titleAppbarLayout
        setSupportActionBar(appbarBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appbarBinding.toolbarTitle.text = getString(R.string.settings)
    }

    private fun observeViewModel() {
        viewModel.userEmail.observe(this) { setUserEmail(it) }
        viewModel.trackingEnabled.observe(this) { updateTrackingSwitch(it) }
        viewModel.wifiOnly.observe(this) { updateWifiTransferOnly(it) }
        viewModel.debugBuild.observe(this) { setCrashReportsVisible(it) }
        viewModel.crashReportsEnabled.observe(this) { setCrashReportsChecked(it) }
        viewModel.batteryOptimized.observe(this) { setBatteryOptimizationState(it) }
    }

    private fun setupFaqButton() {
        binding.faqLayout.root.setOnClickListener {
            openFaq()
        }
    }

    private fun setupContactSupportButton() {
        binding.contactSupportLayout.root.setOnClickListener {
            sendFeedback()
        }
    }

    private fun setupInfoButton() {
        binding.infoLayout.root.setOnClickListener {
            openInfo()
        }
    }

    private fun setupLogout() {
        binding.logoutLayout.logoutButton.setOnClickListener {
            // The view model is signed out only inside the dialog's confirm callback.
            DialogHelper.showLogOutDialog(this) {
                viewModel.signOut()
                val authIntent = Intent(this, AuthActivity::class.java).apply {
                    // Clearing the task leaves AuthActivity on its own, so Back cannot return to
                    // signed-in screens, and finish() ends this activity as well.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                startActivity(authIntent)
                finish()
            }
        }
    }

    private fun setUserEmail(email: String) {
        binding.userLayout.userEmail.text = email
    }

    private fun openInfo() {
        startActivity(Intent(this, InfoActivity::class.java))
    }

    private fun openFaq() {
        webBrowserManager.openPath(this, R.string.uri_path_faq)
    }

    private fun setBatteryOptimizationState(enabled: Boolean) {
        val itemLayout = binding.batteryOptimizationLayout

        // When enabled is true, the row is fully opaque and opens BatteryOptimizationActivity.
        // Otherwise it is dimmed to 0.4 alpha and shows the detail text, and an empty listener
        // replaces the previous one so taps do nothing.
        if (enabled) {
            itemLayout.buttonContainer.alpha = 1f
            itemLayout.batteryOptimizationTextEntryDetail.visibility = View.GONE
            itemLayout.root.setOnClickListener { openBatteryOptimization() }
        } else {
            itemLayout.buttonContainer.alpha = 0.4f
            itemLayout.batteryOptimizationTextEntryDetail.visibility = View.VISIBLE
            itemLayout.root.setOnClickListener { }
        }
    }

    private fun setCrashReportsVisible(visible: Boolean) {
        // The crash reports row takes up layout space only while debugBuild emits true.
        binding.crashReportsLayout.root.isGone = !visible
    }

    private fun setCrashReportsChecked(checked: Boolean) {
        // Setting isChecked fires any attached listener, so it is detached first. Otherwise
        // restoring the stored value would call setCrashReportsEnabled and show the dialog again.
        binding.crashReportsLayout.crashReportsSwitch.setOnCheckedChangeListener(null)
        binding.crashReportsLayout.crashReportsSwitch.isChecked = checked
        binding.crashReportsLayout.crashReportsSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.setCrashReportsEnabled(checked)

            // Shown after every user toggle, in either direction.
            DialogHelper.showCrashReportingDialog(this)
        }
    }

    private fun openBatteryOptimization() {
        startActivity(Intent(this, BatteryOptimizationActivity::class.java))
    }

    private fun updateTrackingSwitch(trackingOn: Boolean) {
        val trackingSwitch = binding.trackerLayout.trackingSwitch
        val hint = binding.trackerLayout.trackingHint

        // The switch is enabled and the hint hidden only while trackerManager reports tracking as
        // valid, and this is rechecked on every call.
        if (trackerManager.isTrackingValid) {
            trackingSwitch.isEnabled = true
            hint.visibility = View.GONE
        } else {
            trackingSwitch.isEnabled = false
            hint.visibility = View.VISIBLE
        }

        trackingSwitch.setOnCheckedChangeListener(null)
        trackingSwitch.isChecked = trackingOn
        // If refreshTrackingState changes trackingEnabled, the observer calls back into this
        // method and rebinds the listener.
        trackingSwitch.setOnCheckedChangeListener { _, checked ->
            when (checked) {
                true -> viewModel.startTracking(this)
                false -> viewModel.stopTracking()
            }

            viewModel.refreshTrackingState()
        }
    }

    private fun updateWifiTransferOnly(wifiOnly: Boolean) {
        val wifiTransferOnlySwitch = binding.wifiDataLayout.wifiTransferOnlySwitch
        // Uses the same detach, set and reattach order as the other switches, so syncing from
        // wifiOnly does not write the value back through setWifiOnly.
        wifiTransferOnlySwitch.setOnCheckedChangeListener(null)
        wifiTransferOnlySwitch.isChecked = wifiOnly
        wifiTransferOnlySwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.setWifiOnly(checked)
        }
    }

    private fun sendFeedback() {
        // Hands the view model's emailSubject and debugInfo to FeedbackMailer, with this activity
        // as the context.
        FeedbackMailer.sendFeedbackEmail(
            this,
            viewModel.emailSubject,
            viewModel.debugInfo
        )
    }
}
