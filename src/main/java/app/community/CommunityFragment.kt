/*
 * Shows the user's statistics next to the community's for a chosen date range, with
 * pull-to-refresh, a tracking-off banner and a settings menu entry. A child
 * DateRangePickerFragment delivers ranges through onDateRangeSelected, which asks the
 * fragment-scoped CommunityStatisticsViewModel to fetch. That view model's LiveData streams then
 * drive the spinner, the error snackbar, the switch between content and no-data, and the three
 * bind methods. A separate activity-scoped MapViewModel decides whether the banner is visible and
 * starts tracking when it is tapped. Injection in onCreate must come before any use of the lazy
 * view models, because both need the injected factory.
 */
package app.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiError
import app.map.MapViewModel
import app.injection.AppComponent
import app.tracking2.TrackingEventHandler
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.CommunityBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.statistics.CommunityStatistics
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import ui.datepicker.DateRangeListener
import ui.datepicker.DateRangePickerFragment

class CommunityFragment : Fragment(), DateRangeListener, SwipeRefreshLayout.OnRefreshListener {

    interface OnSettingsClickListener {
        fun onSettingsClicked()
    }

    /**
     * Pixel height of a bubble at scale 1, set in onActivityCreated from a dimension resource and
     * truncated, so 120.7px becomes 120.
     */
    private var bubbleViewSize = 0

    @Inject
    lateinit var trackerManager: TrackingEventHandler

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var listener: OnSettingsClickListener? = null

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments. It
     * is lazy so the factory is read only after injection in onCreate.
     */
    private val trackingViewModel: MapViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(MapViewModel::class.java)
    }
    /**
     * Scoped to this fragment, so the fetch state and the remembered date range belong to this
     * screen alone.
     */
    private val communityViewModel: CommunityStatisticsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CommunityStatisticsViewModel::class.java)
    }

    private var binding: CommunityBinding by fragmentBinding()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host doesn't implement the interface; the settings item is then still
        // consumed but does nothing.
        listener = context as? OnSettingsClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills trackerManager and viewModelFactory; this must happen before the lazy view models
        // are first read in onViewCreated and onActivityCreated.
        AppComponent.getComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            listener?.onSettingsClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachChildFragment()
        setupToolbar()
        setupSwipeRefresh()
        setupTrackingOffClick()
    }

    private fun setupToolbar() {
        // The cast throws if the host isn't an AppCompatActivity. Inside this block getString is
        // qualified to reach the fragment's version, and setHasOptionsMenu resolves to the
        // fragment because the activity has no such method.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            binding.toolbar.toolbarTitle.text = this@CommunityFragment.getString(R.string.community)
            setHasOptionsMenu(true)
        }
    }

    private fun setupSwipeRefresh() {
        val context = requireContext()
        binding.swipeRefresh.apply {
            // A swipe calls onRefresh, which re-fetches the last selected range.
            setOnRefreshListener(this@CommunityFragment)
            setColorSchemeColors(
                ContextCompat.getColor(
                    context, R.color.palette_primary
                )
            )
        }
    }

    private fun setupTrackingOffClick() {
        // The activity is captured once here and handed to the shared MapViewModel whenever the
        // banner is tapped.
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener {
            trackingViewModel.startTracking(activity)
        }
    }

    private fun attachChildFragment() {
        val fragment = DateRangePickerFragment()
        // replace rather than add, so a recreated view gets a single picker in its container
        // instead of a stacked second one.
        childFragmentManager.beginTransaction().replace(binding.dateRangePickerContainer.id, fragment)
            .commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers use viewLifecycleOwner, so they are dropped with the view and registered
        // again for the next view instead of piling up.
        observeTrackingVisibility()
        observeViewModel()
        bubbleViewSize = resources.getDimension(R.dimen.community_bubble_view_size).toInt()
    }

    private fun observeTrackingVisibility() {
        trackingViewModel.trackingOffVisible.observe(viewLifecycleOwner) {
            if (it) {
                showTrackingOff()
            } else {
                hideTrackingOff()
            }
        }
    }

    private fun observeViewModel() {
        // Statistics fill the three cards, loading drives the spinner, errors show a snackbar, and
        // hasData chooses between content and the no-data layout.
        communityViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
            bindStatistics(it)
        }
        communityViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showRefreshing()
            } else {
                hideRefreshing()
            }
        }
        communityViewModel.errorLiveData.observe(viewLifecycleOwner) {
            showError(it)
        }
        communityViewModel.hasDataLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showContent()
            } else {
                showNoData()
            }
        }
    }


    /**
     * Receives each range chosen in the picker; the view model cancels any fetch still running and
     * remembers the range for refresh.
     */
    override fun onDateRangeSelected(dateRange: String) {
        val context = requireContext()
        communityViewModel.fetchStatistics(context, dateRange)
    }

    /**
     * Re-fetches the remembered range; until a range has been chosen, the view model ignores this
     * call.
     */
    override fun onRefresh() {
        val context = requireContext()
        communityViewModel.refresh(context)
    }

    private fun hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false)
    }

    private fun showRefreshing() {
        binding.swipeRefresh.setRefreshing(true)
    }

    private fun showTrackingOff() {
        // The text is recomputed each time the banner is shown, because trackerManager's state can
        // change between shows.
        binding.trackingOffLayout.root.apply {
            updateTrackingOffText()
            visibility = View.VISIBLE
        }
    }

    private fun updateTrackingOffText() {
        binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view).text = if (trackerManager.isTrackingValid) {
            getString(R.string.tracking_turned_off)
        } else {
            getString(R.string.recording_inactive_banner)
        }
    }

    private fun showContent() {
        // showContent and showNoData set opposite visibilities, so only one of the two areas is
        // visible at a time.
        binding.noDataLayout.root.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    private fun hideTrackingOff() {
        binding.trackingOffLayout.root.visibility = View.GONE
    }

    private fun showNoData() {
        binding.noDataLayout.root.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    private fun showError(error: ApiError) {
        // errorMessageId is passed as a string resource id, and Snackbar resolves the text.
        Snackbar.make(
            binding.root, error.errorMessageId, Snackbar.LENGTH_LONG
        ).show()
    }

    private fun bindStatistics(statistics: CommunityStatistics) {
        // All three cards are rebound from the same statistics object on every emission.
        bindEmissions(statistics)
        bindMuscleKilometers(statistics)
        bindTravelSpeed(statistics)
    }

    private fun bindTravelSpeed(statistics: CommunityStatistics) {
        binding.travelSpeedLayout.apply {
            // The user's speed is drawn against the community's speed as its reference value.
            val (userSpeed, communitySpeed) = statistics.velocities()
            walkSpeedReference.setValue(communitySpeed)
            walkSpeedCurrent.setValue(userSpeed)

            // The labels show the values' toString as is, without formatting or rounding here.
            walkSpeedMax.text = communitySpeed.toString()
            walkSpeedAverage.text = userSpeed.toString()
        }
    }

    private fun bindEmissions(statistics: CommunityStatistics) {
        binding.emissionsLayout.apply {
            // Each call returns a user/community pair, destructured in that order.
            val (userEmissions, communityEmissions) = statistics.co2Emissions()
            val (userScale, communityScale) = statistics.co2Scales()

            emissionsImageCityPollution.scaleX = communityScale
            emissionsImageCityPollution.scaleY = communityScale

            emissionsImageAvgCaReduction.scaleX = userScale
            emissionsImageAvgCaReduction.scaleY = userScale

            emissionTextCityPollution.text = userEmissions
            caEquivalentsAvgCaReduction.text = communityEmissions

            emissionsImageCityPollution.requestLayout()
            emissionsImageAvgCaReduction.requestLayout()
        }
    }

    private fun bindMuscleKilometers(statistics: CommunityStatistics) {
        binding.muscleKilometersLayout.apply {
            val (userKilometers, communityKilometers) = statistics.kilometers()
            val (userScale, communityScale) = statistics.kilometerScales()

            trainKilometersValueView.text = userKilometers
            muscleKilometersValueView.text = communityKilometers

            trainKilometersBubbleView.apply {
                // Assigning layoutParams back, rather than only mutating them, makes the view
                // request a layout with the new height. For example, bubbleViewSize 120 and
                // userScale 0.5 give a height of 60, and fractional results are truncated toward
                // zero.
                layoutParams = layoutParams.apply {
                    height = (bubbleViewSize * userScale).toInt()
                }
            }
            muscleKilometersBubbleView.apply {
                layoutParams = layoutParams.apply {
                    // A zero scale keeps the bubble's current height
                    if (communityScale != 0f) {
                        height = (bubbleViewSize * communityScale).toInt()
                    }
                }
            }
        }
    }
}
