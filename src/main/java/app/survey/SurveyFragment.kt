/*
 * Shows a survey web page in a WebView. In onActivityCreated it subscribes to the survey view
 * model's loading, error and survey LiveData and to the shared map view model's tracking-off flag,
 * then starts the fetch. A loaded survey's URL goes into the WebView. The chrome client's progress
 * callbacks drive a progress bar, and when a page completes the host Listener is told whether back
 * navigation is possible. Injection in onCreate has to happen before either lazy view model is
 * first read, because both use the injected factory.
 */
package app.survey

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.api.ApiError
import app.tracking2.TrackingEventHandler
import app.ui.binding.SurveyBinding
import com.google.android.material.snackbar.Snackbar
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.survey.Survey
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject
import app.injection.AppComponent
import navigation.StoryActionListener
import app.map.MapViewModel
import webview.ProgressChromeClient

class SurveyFragment : Fragment(), ProgressChromeClient.ProgressListener, StoryActionListener {
    private var binding: SurveyBinding by viewBinding()

    /**
     * Set in onAttach with a safe cast, so it stays null when the host does not implement
     * Listener, and every listener call then does nothing.
     */
    private var listener: Listener? = null
    /**
     * Kept so that a new error can dismiss the previous indefinite snackbar rather than stacking
     * another on top.
     */
    private var snackbar: Snackbar? = null

    /**
     * Held so that onDestroyView can clear the client's delegate reference to this fragment.
     */
    private var webChromeClient: ProgressChromeClient? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var trackerManager: TrackingEventHandler

    /**
     * Scoped to the activity, so its state is shared with everything else that gets MapViewModel
     * from the same activity.
     */
    private val activityViewModel: MapViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(MapViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so it keeps the fetched survey across view re-creation.
     */
    private val surveyViewModel: SurveyViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SurveyViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before activityViewModel, surveyViewModel or trackerManager is touched, because
        // they read fields set here.
        AppComponent.getComponent().inject(this)
    }

    /**
     * Runs after onViewCreated, so binding and viewLifecycleOwner are ready for the observers. The
     * fetch starts only after every observer is registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeTrackingVisibility()
        observeViewModel()

        surveyViewModel.fetchSurvey()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? Listener
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops progress callbacks from reaching this fragment after its views are gone.
        webChromeClient?.clearDelegate()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_settings) {
            listener?.onSettingsRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initWebView()

        setupTrackingOffListener()
    }

    override fun onProgress(progress: Int) {
        // Only changes visibility when the bar is hidden, so repeated progress updates just move
        // the bar.
        if (binding.webViewProgressBar.visibility != VISIBLE) {
            binding.webViewProgressBar.visibility = VISIBLE
        }
        binding.webViewProgressBar.progress = progress
    }

    override fun onProgressComplete() {
        binding.webViewProgressBar.visibility = GONE
        // Each finished page can change the WebView history, so the back state is checked again
        // every time.
        handleBackNavigation()
    }

    override fun goBack() {
        binding.webView.goBack()
    }

    override fun canGoBack(): Boolean {
        return binding.webView.canGoBack()
    }

    override fun canNavigateBack(): Boolean {
        return canGoBack()
    }

    /**
     * Script and DOM storage settings come from the view model flags, and the annotation silences
     * lint's JavaScript warning.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = surveyViewModel.isJavaScriptEnabled
        webSettings.domStorageEnabled = surveyViewModel.isDomStorageEnabled
        // The delegate is set before the client is attached, so early progress events already
        // reach onProgress.
        webChromeClient = ProgressChromeClient().apply {
            setDelegate(this@SurveyFragment)
        }
        binding.webView.webChromeClient = webChromeClient
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        binding.webView.webViewClient = WebViewClient()
    }

    private fun observeTrackingVisibility() {
        // Tied to the view lifecycle, so the banner observer stops when the view is destroyed.
        activityViewModel.trackingOffVisible.observe(viewLifecycleOwner, Observer { visible: Boolean ->
            applyTrackingVisibility(visible)
        })
    }

    private fun applyTrackingVisibility(shouldShow: Boolean) {
        if (shouldShow) {
            showTrackingOff()
        } else {
            hideTrackingOff()
        }
    }

    private fun observeViewModel() {
        with(surveyViewModel) {
            loadingLiveData.observe(viewLifecycleOwner, Observer { loading: Boolean ->
                applyLoadingState(loading)
            })

            errorLiveData.observe(viewLifecycleOwner, Observer { apiError: ApiError ->
                onApiError(apiError)
            })

            surveyLiveData.observe(viewLifecycleOwner, Observer { url: Survey ->
                onSurveyLoaded(url)
            })
        }
    }

    private fun applyLoadingState(loading: Boolean) {
        if (loading) {
            showApiProgress()
        } else {
            hideApiProgress()
        }
    }

    private fun onApiError(it: ApiError) {
        showApiError(it)
    }

    private fun onSurveyLoaded(it: Survey) {
        loadSurveyUrl(it)
    }

    private fun showApiError(it: ApiError) {
        snackbar?.dismiss()
        // An indefinite snackbar stays until it is dismissed or its retry action is tapped, and
        // retry calls fetchSurvey again.
        snackbar = Snackbar.make(binding.root, it.errorMessageId, Snackbar.LENGTH_INDEFINITE)
            .apply {
                setAction(R.string.try_again, ::onRetryClicked)
            }
            .also(Snackbar::show)
    }

    private fun showApiProgress() {
        binding.apiProgressBar.visibility = VISIBLE
    }

    private fun hideApiProgress() {
        binding.apiProgressBar.visibility = GONE
    }

    private fun showTrackingOff() {
        // The text is refreshed on every show because the tracker state can change between shows.
        updateTrackingOffText()
        binding.trackingOffLayout.root.visibility = VISIBLE
    }

    private fun hideTrackingOff() {
        binding.trackingOffLayout.root.visibility = GONE
    }

    private fun updateTrackingOffText() {
        val textView = binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view)
        // When isTrackingValid is true the banner reads tracking_turned_off, otherwise
        // recording_inactive_banner.
        textView.text = if (trackerManager.isTrackingValid) getString(R.string.tracking_turned_off)
        else getString(R.string.recording_inactive_banner)
    }

    private fun setupToolbar() {
        // A hard cast that throws if the host is not an AppCompatActivity.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.titleAppBar.toolbar)
        val supportActionBar = appCompatActivity.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.titleAppBar.toolbarTitle.text = getString(R.string.survey)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private fun setupTrackingOffListener() {
        // The activity is captured once at setup and handed to startTracking on each tap.
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener {
            onTrackingButtonClicked(activity, it)
        }
    }

    private fun onTrackingButtonClicked(activity: FragmentActivity, it: View?) {
        activityViewModel.startTracking(activity)
    }

    private fun onRetryClicked(it: View?) {
        surveyViewModel.fetchSurvey()
    }

    private fun loadSurveyUrl(it: Survey) {
        binding.webView.loadUrl(it.url)
    }

    private fun handleBackNavigation() {
        if (canGoBack()) {
            listener?.onBackEnabled()
        } else {
            listener?.onBackDisabled()
        }
    }

    /**
     * Implemented by the host activity to open settings and to toggle its back affordance.
     */
    interface Listener {
        fun onSettingsRequested()
        fun onBackEnabled()
        fun onBackDisabled()
    }
}
