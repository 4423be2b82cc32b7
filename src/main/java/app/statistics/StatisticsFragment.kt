/*
 * Shows a statistics screen with a date range picker, a summary, a records ranking, a CO2
 * emissions comparison and a banner for when tracking is off. Injection runs in onCreate and the
 * views are wired in onViewCreated. onActivityCreated then registers the LiveData observers and
 * builds the two overview adapters, which need the RecordAdapter that setupRanking made earlier.
 * Refresh gestures and date picks go to StatisticsViewModel, whose entity, attribute, loading,
 * error and has-days streams drive the views. Tracking state comes from an activity-scoped
 * MapViewModel.
 */
package app.statistics

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiError
import app.injection.AppComponent
import app.map.MapViewModel
import app.session.Session
import app.storymap.ModeLookup
import app.statistics.ui.RecordAdapter
import app.statistics.ui.StatisticsOverviewAdapter
import app.statistics.ui.TotalOverviewAdapter
import app.tracking2.MapMarkerLoader
import app.tracking2.TrackingEventHandler
import app.tracking2.WebViewHelper
import com.google.android.material.snackbar.Snackbar
import de.solvaren.epflpanel.R
import app.ui.binding.EmissionsComparisonItemBinding
import app.ui.binding.StatisticsBinding
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import ui.datepicker.DateRangeListener
import ui.datepicker.DateRangePickerFragment

/**
 * This fragment is its own DateRangeListener and SwipeRefreshLayout listener, so range picks and
 * pull gestures arrive as onDateRangeSelected and onRefresh.
 */
class StatisticsFragment : Fragment(), DateRangeListener, SwipeRefreshLayout.OnRefreshListener {

    companion object

    /**
     * The injected fields stay unset until onCreate calls inject, so nothing may read them before
     * then, including the lazy view models that use viewModelFactory.
     */
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var trackerManager: TrackingEventHandler

    @Inject
    lateinit var webBrowserManager: WebViewHelper

    @Inject
    lateinit var imageManager: MapMarkerLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * setupRanking assigns this during onViewCreated and setupRecordOverview reads it in
     * onActivityCreated; if that order changes, the lateinit access throws.
     */
    private lateinit var recordAdapter: RecordAdapter
    private lateinit var summaryOverviewAdapter: TotalOverviewAdapter
    private lateinit var recordOverviewAdapter: StatisticsOverviewAdapter

    /**
     * This stays null when the host activity does not implement SettingsListener, and the settings
     * menu item is then consumed without any effect.
     */
    private var settingsListener: SettingsListener? = null
    /**
     * Scoped to the activity, so this is the same MapViewModel instance that any other caller gets
     * from this activity's ViewModelProvider.
     */
    private val sharedViewModel: MapViewModel by lazy {
        requireActivity()
            .let { ViewModelProvider(it, viewModelFactory).get(MapViewModel::class.java) }
    }

    private val statisticsViewModel: StatisticsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StatisticsViewModel::class.java)
    }

    private var binding: StatisticsBinding by fragmentBinding()

    /**
     * SwipeRefreshLayout calls this after a pull gesture because setupSwipeRefresh registers this
     * fragment as its listener.
     */
    override fun onRefresh() {
        statisticsViewModel.refreshStatistics(requireContext())
    }

    override fun onDateRangeSelected(dateRange: String) {
        statisticsViewModel.fetchStatistics(requireContext(), dateRange)
    }

    /**
     * Returns true for the settings item even when no listener is attached; every other item goes
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.menu_settings) {
            settingsListener?.onSettingsClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachDateRangePicker()
        setupToolbar()
        setupSwipeRefresh()
        bindEmissions()
        setupRanking()
        setupTrackingOffClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves the listener null, rather than throwing, when the host does not
        // implement SettingsListener.
        settingsListener = context as? SettingsListener
    }

    /**
     * setupSummary and setupRecordOverview run after observe is called, which still works because
     * LiveData only delivers values once viewLifecycleOwner is started.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeTracking()
        observeStatistics()
        setupSummary()
        setupRecordOverview()
    }

    private fun observeStatistics() {
        with(statisticsViewModel) {
            entityData.observe(viewLifecycleOwner, ::bindStatistics)
            attributeData.observe(viewLifecycleOwner, ::bindAttribute)
            loadingData.observe(viewLifecycleOwner, { loading ->
                if (loading) showRefreshing() else hideRefreshing()
            })
            resourceData.observe(viewLifecycleOwner, ::showError)
            // hasDaysData switches between the no-data layout and the content container, while the
            // other streams keep updating the hidden views.
            hasDaysData.observe(viewLifecycleOwner, { hasData ->
                if (hasData) showContent() else showNoData()
            })
        }
    }

    private fun showNoData() {
        binding.noDataLayout.root.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    private fun showContent() {
        binding.noDataLayout.root.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        binding.contentContainer.requestFocus()
    }

    private fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    private fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showError(apiError: ApiError) {
        Snackbar.make(binding.root, apiError.errorMessageId, Snackbar.LENGTH_LONG)
            .show()
    }

    private fun showTrackingOff() {
        updateTrackingOffText()
        binding.trackingOffLayout.root.visibility = View.VISIBLE
    }

    private fun hideTrackingOff() {
        binding.trackingOffLayout.root.visibility = View.GONE
    }

    private fun observeTracking() {
        // The activity-scoped trackingOffVisible value shows or hides the banner, and its text is
        // worked out again each time it is shown.
        sharedViewModel.trackingOffVisible.observe(viewLifecycleOwner, { visible ->
            if (visible) {
                showTrackingOff()
            } else {
                hideTrackingOff()
            }
        })
    }

    private fun setupToolbar() {
        // The cast throws if the host is not an AppCompatActivity; the toolbar becomes the support
        // action bar with no up arrow.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.titleAppbarLayout.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        binding.titleAppbarLayout.toolbarTitle.text = getString(R.string.statistics)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private fun attachDateRangePicker() {
        // Each call adds a new picker that replaces whatever the container held, using the child
        // fragment manager so the picker follows this fragment's lifecycle.
        DateRangePickerFragment()
            .also { pickerFragment ->
                childFragmentManager.beginTransaction()
                    .replace(binding.dateRangePickerContainer.id, pickerFragment)
                    .commit()
            }
    }

    private fun bindEmissions() {
        updateEmissionsVisibility()
        setupEmissions()
    }

    /**
     * The emissions section shows only when buildEnabled is true, and its item selector is set to
     * one element with the first one selected.
     */
    private fun updateEmissionsVisibility() {
        with(binding.emissionsLayout) {
            root.visibility = if (statisticsViewModel.buildEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemSelector.setElementsCount(1)
            itemSelector.setSelectedPosition(0)
        }
    }

    private fun setupEmissions() {
        with(binding.emissionsLayout) {
            val compensateInfo = getString(R.string.statistics_co2_compensate)
            val atmosfairLink = getString(R.string.statistics_co2_atmosfair)
            compensateText.text = createLinkText(
                requireContext(),
                compensateInfo,
                atmosfairLink
            )
            compensateText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Fills the totals from the entity; in the end the comparison container, asterisk and selector
     * all follow hasCarbonEmission, so the first VISIBLE assignment is overwritten when it is
     * false.
     */
    private fun bindComparison(statistics: StatisticEntity) {
        with(binding.emissionsLayout) {
            comparisonContainer.visibility = View.VISIBLE
            overallValue.text = statistics.co2SumKg
            mixValue.text = getString(R.string.statistics_co2_mix_value, statistics.co2MixGPerKm)

            val hasModeEmission = statistics.hasCarbonEmission
            comparisonContainer.visibility = if (hasModeEmission) View.VISIBLE else View.GONE
            overallValueAsterisk.visibility = if (hasModeEmission) View.VISIBLE else View.GONE
            itemSelector.visibility = if (hasModeEmission) View.VISIBLE else View.GONE
        }
    }

    // Appends the link text and makes only that trailing part clickable.
    private fun createLinkText(context: Context, doesNotCompensate: String, link: String) =
        SpannableStringBuilder("$doesNotCompensate $link")
            .also { text ->
                val clickableSpan = object : ClickableSpan() {

                    // The link text itself is passed to WebViewHelper as the URL to open.
                    override fun onClick(widget: View) {
                        webBrowserManager.openUrl(context, link)
                    }
                }
                val textLength = text.length
                // The span covers only the link at the end: for info "abc" and link "def" the text
                // "abc def" has length 7, so the span runs from 4 to 7, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of it.
                val spanAnchor = textLength - link.length
                text.setSpan(clickableSpan, spanAnchor, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    /**
     * Removes the earlier rows so that repeated attribute updates do not pile up duplicate
     * entries.
     */
    private fun clearEmissionEntries() {
        binding.emissionsLayout.graphsContainer.removeAllViews()
    }

    /**
     * %.0f rounds to a whole number in the default locale, so 142.6 becomes "143".
     */
    private fun formatCarbonValue(markerMode: Mode): String {
        return String.format("%.0f", markerMode.carbonEmissionPerKilometer)
    }

    /**
     * Builds one row per entry by resolving the entry's mode against the given modes through
     * ModeLookup, then tints the icon and the value with that mode's color.
     */
    private fun addEmissionEntry(modes: List<Mode>, entry: StatisticAttribute.Entry) {
        with(binding.emissionsLayout) {
            // comparisonContainer is passed only to supply layout parameters; the row is added to
            // graphsContainer further down.
            val row = EmissionsComparisonItemBinding.inflate(
                layoutInflater,
                comparisonContainer,
                false
            )
            val currentMode = entry.mode
            val markerMode = requireContext().let { ModeLookup.findMode(currentMode, it, modes) }
            val valueText = entry.formattedValue
            val carbon = formatCarbonValue(markerMode)
            imageManager.loadLabelIcon(markerMode, row.comparisonIcon)
            row.comparisonIcon.setColorFilter(markerMode.color.value)
            row.comparisonName.text = markerMode.name
            row.comparisonValue.text = valueText
            row.comparisonValue.setTextColor(markerMode.color.value)
            row.mixValue.text = getString(R.string.statistics_co2_mix_value, carbon)
            graphsContainer.addView(row.root)
        }
    }

    /**
     * Draws nothing while entityData has no value or no modes, and bindStatistics never calls
     * this, so those rows only appear on the next attribute update.
     */
    private fun bindAttribute(item: StatisticAttribute) {
        statisticsViewModel.entityData.value?.modes?.let { markerModes ->
            clearEmissionEntries()
            item.absolutes.forEach { entry ->
                addEmissionEntry(markerModes, entry)
            }
        }
    }

    private fun setupRecordOverview() {
        with(binding.recordsLayout) {
            recordOverviewAdapter = StatisticsOverviewAdapter(
                context = requireContext(),
                overviewLayout = recordOverviewContent,
                recordAdapter = recordAdapter,
                binding = rankingLayout
            )
        }
    }

    /**
     * Creates the RecordAdapter and stores it in the field before any overview code reads it; the
     * list scrolls horizontally with dividers between items.
     */
    private fun setupRanking() {
        with(binding.recordsLayout.rankingLayout) {
            val rankingAdapter = requireContext()
                .let(::RecordAdapter)
                .also { recordAdapter = it }
            recordRecycler.adapter = rankingAdapter
            recordRecycler.addItemDecoration(
                requireContext()
                    .let { context ->
                        DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
                    }
            )
            recordRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Each call registers another one-shot doOnLayout action, which runs at once if the banner is
     * already laid out; the entity goes to the overview adapter straight away, possibly before the
     * width is set.
     */
    private fun updateRecordOverview(statistics: StatisticEntity) = with(binding.recordsLayout) {
        // Uses the banner's width minus 5, once the banner has been laid out.
        banner.doOnLayout {
            recordAdapter.setWidth(it.width - 5)
            recordAdapter.notifyDataSetChanged()
        }
        recordOverviewAdapter.setStatisticsEntity(statistics)
    }

    private fun setupSummary() {
        with(binding.summaryLayout) {
            summaryOverviewAdapter = TotalOverviewAdapter(requireContext(), summaryOverviewContent, rankingLayout)
        }
    }

    private fun setupSwipeRefresh() {
        requireContext().let { context ->
            binding.swipeRefresh.setOnRefreshListener(this)
            binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    R.color.palette_primary
                )
            )
        }
    }

    /**
     * Shows or hides the records block according to hasStatistics, but binds the summary adapter
     * in both cases.
     */
    private fun updateOverview(statistics: StatisticEntity) = with(binding.recordsLayout) {
        recordOverviewContent.visibility = if (statistics.hasStatistics) View.VISIBLE else View.GONE
        rankingLayout.root.visibility = if (statistics.hasStatistics) View.VISIBLE else View.GONE
        summaryOverviewAdapter.bind(statistics)
    }

    private fun setupTrackingOffClick() {
        val activity = requireActivity()
        with(binding.trackingOffLayout) {
            root.setOnClickListener { sharedViewModel.startTracking(activity) }
        }
    }

    /**
     * isTrackingValid chooses between the tracking-turned-off text and the recording-inactive
     * banner text.
     */
    private fun updateTrackingOffText() {
        val text = binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view)
        if (trackerManager.isTrackingValid) {
            text.text = this.getString(R.string.tracking_turned_off)
        } else {
            text.text = this.getString(R.string.recording_inactive_banner)
        }
    }

    /**
     * When hasStatistics is false only the overview is updated, so the record overview and the
     * comparison keep whatever they last showed.
     */
    private fun bindStatistics(statistics: StatisticEntity) {
        updateOverview(statistics)
        if (statistics.hasStatistics) {
            updateRecordOverview(statistics)
            bindComparison(statistics)
        }
    }

    /**
     * The host activity implements this to react to the settings menu item, and onAttach checks
     * for it.
     */
    interface SettingsListener {

        fun onSettingsClicked()
    }
}
