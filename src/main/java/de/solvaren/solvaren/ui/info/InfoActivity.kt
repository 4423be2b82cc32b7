package de.solvaren.solvaren.ui.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking2.WebViewHelper
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import app.ui.binding.InfoBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import info.InfoViewModel
import app.injection.AppComponent
import javax.inject.Inject
import app.preferences.Preference
import app.preferences.PreferenceAdapter
import webview.LinkTransformationMethod

/**
 * This activity offers basic user-information regarding status, about and general topics about the
 * app such as a link to the corresponding website, open source licenses and account deletion if provided.
 */
class InfoActivity : AppCompatActivity() {

    /** Brings web URLs to life on demand */
    @Inject
    lateinit var webBrowserManager: WebViewHelper

    /** Factory for the ViewModel */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** View binding for the layout */
    private lateinit var binding: InfoBinding

    /** General info about the app */
    private val viewModel: InfoViewModel by lazy {
        // Lazy because the factory is injected in onCreate, so it is not available at
        // construction.
        ViewModelProvider(this, viewModelFactory).get(InfoViewModel::class.java)
    }

    /** Initialization phase of the activity lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Use dependency injection
        AppComponent.getComponent()
            .injectInfoActivity(this)

        // Lay out the UI
        binding = InfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Enable Toolbar work and initialize web URLs
        setupToolbar()
        // Must follow injection, because the link transformation and click handlers use
        // webBrowserManager.
        setupButtons()

        // Enable the account deletion button
        setupDeleteAccount()
    }

    /** Sets up the recyclerView with the preferences and shows the account deletion if available */
    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, so preference values changed in another screen show up when
        // returning.
        val preferences: List<Preference> = viewModel.getPreferences()
        val adapter = PreferenceAdapter(this, preferences)
        binding.statusLayout.preferenceRecyclerView.adapter = adapter
        // A new adapter and layout manager are set each time, which resets the list's scroll
        // position.
        binding.statusLayout.preferenceRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Checked on each resume so that availability changing while this screen is in the
        // background is reflected.
        binding.deleteAccountLayout.root.visibility = if (viewModel.isAccountDeletionAvailable()) View.VISIBLE else View.GONE
    }

    /** Hook to interact with the toolbar.
     *
     * @return True, such that interaction with the upper Toolbar/Titlebar UI is handled by this activity
     */
    override fun onSupportNavigateUp(): Boolean {
        // Finishes directly rather than navigating to a parent activity.
        finish()
        return true
    }

    /** Setup that is done manually/programmatically on the toolbar/titlebar UI */
    private fun setupToolbar() {
        setSupportActionBar(binding.titleAppbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppbarLayout.toolbarTitle.text = getString(R.string.info)
    }

    /** Custom setup that is done manually/programmatically to enable various click listeners and
     * render web URLs interactive */
    private fun setupButtons() {
        // Links in the imprint text are routed through the web helper instead of the default link
        // handling.
        binding.imprintLayout.infoImprint.transformationMethod = LinkTransformationMethod(webBrowserManager)
        binding.imprintLayout.homePageLink.setOnClickListener { onWebsiteClick(this@InfoActivity, it) }
        binding.legalLayout.termsLink.setOnClickListener { onTermsClick(this@InfoActivity, it) }
        binding.legalLayout.privacyLink.setOnClickListener { onPrivacyClick(this@InfoActivity, it) }
        binding.legalLayout.licensesLink.setOnClickListener { onLicensesClick(this@InfoActivity, it) }
    }

    /** Allows the user to view the website */
    private fun onWebsiteClick(activity: InfoActivity, view: View) = activity.openWebsite()

    /** Allows the user to read the terms */
    private fun onTermsClick(activity: InfoActivity, view: View) = activity.openTerms()

    /** Allows the user to read the privacy policy */
    private fun onPrivacyClick(activity: InfoActivity, view: View) = activity.openPrivacyPolicy()

    /** Allows the user to view the various open source licenses */
    private fun onLicensesClick(activity: InfoActivity, view: View) = activity.openLicenses()

    /**
     * Listener for the account deletion.
     *
     * Note: The button is only visible if account deletion is available.
     */
    private fun onDeleteAccountClick(activity: InfoActivity, view: View) {
        // Reached only while the layout is visible, which onResume sets from
        // isAccountDeletionAvailable.
        val intent = Intent(activity, AccountDeletionActivity::class.java)
        activity.startActivity(intent)
    }

    /** Renders the deletion button interactive */
    private fun setupDeleteAccount() = binding.deleteAccountLayout.deleteButton.setOnClickListener { onDeleteAccountClick(this@InfoActivity, it) }

    /** Opens the specified website from the resource file */
    private fun openUrl(urlId: Int) = webBrowserManager.openUrl(this, getString(urlId))

    /** Opens the website */
    private fun openWebsite() = openUrl(R.string.web_address)

    /** Opens the privacy policy */
    private fun openPrivacyPolicy() = webBrowserManager.openPath(this, R.string.uri_path_privacy)

    /** Opens the legal/terms and conditions */
    private fun openTerms() = webBrowserManager.openPath(this, R.string.uri_path_terms)

    /** Opens the various open-source licenses */
    private fun openLicenses() {
        // The title has to be set before the activity starts, because setActivityTitle is a static
        // setting read at launch.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.info_open_source_licenses_link))
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
    }
}
