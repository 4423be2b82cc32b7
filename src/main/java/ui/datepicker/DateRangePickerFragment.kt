/*
 * Shows a date-range picker: tabs over a ViewPager2 pick the range type, and a horizontal
 * RecyclerView lists the dates of that range. Both views read the same DateSelectionState from the
 * injected DateRangeViewModel. A page change updates that state, reloads the list labels and jumps
 * to the last entry, while a tap on an entry highlights it and centres it. Either path reports the
 * chosen title to the host if the host implements OnDateSelectedListener.
 */
package ui.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.statistics.ui.DateAdapter
import app.statistics.ui.SelectionPagerAdapter
import app.ui.binding.DateRangeBinding
import com.google.android.material.tabs.TabLayoutMediator
import de.solvaren.solvaren.util.viewBinding
import app.injection.AppComponent
import javax.inject.Inject
import recycler.RecyclerItemClickListener
import recycler.RecyclerScrollListener

class DateRangePickerFragment : Fragment(), RecyclerItemClickListener.OnItemClickListener {

    /**
     * Called after a page change. Unlike onItemClick it has no clicked view to centre, so it
     * smooth-scrolls the list to the position instead.
     */
    private fun selectDate(position: Int) {
        updateAdapterSelection(position)
        binding.dateList.smoothScrollToPosition(position)
        val title: String = viewModel.dateTabs.getTabTitle(position)
        listener?.onDateChanged(title)
    }

    private var adapter: DateAdapter? = null

    private var listener: OnDateSelectedListener? = null

    private  var binding: DateRangeBinding by viewBinding()

    /**
     * Lazy so that the factory, which is injected in onCreate, is set before first use in
     * onViewCreated.
     */
    private val viewModel: DateRangeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[
            DateRangeViewModel::class.java]
    }

    private fun scrollTabIntoView(view: View) {
        val parent = view.parent as View
        // Offset from the parent's centre to the view's centre. For example, parent width 1000,
        // view left 700 and view width 100 give -(500 - 700 - 50) = 250, which scrolls right until
        // the view's centre sits at 500.
        val scrollToPosition: Int = -(parent.width / 2 - view.left - view.width / 2)
        binding.dateList.scrollBy(scrollToPosition, 0)
    }

    /**
     * The state must switch tabs before the labels and the last index are read from it, because
     * both come from the selected tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onSelectionChanged(selectionState: DateSelectionState, position: Int) {
        selectionState.select(position)
        adapter?.setDates(selectionState.getTabTitles())
        adapter?.notifyDataSetChanged()
        selectDate(selectionState.getLastIndex())
    }

    private fun setupRecyclerView() {
        val context = requireContext()

        // 31 empty placeholders fill the list until onSelectionChanged replaces them with the
        // selected tab's labels.
        val dateArray: Array<String> = Array(31, { "" })
        adapter = DateAdapter(context, dateArray)
        binding.dateList.adapter = adapter
        binding.dateList.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.dateList.addOnItemTouchListener(
                RecyclerItemClickListener(
                        context,
                        this
                )
        )
        binding.dateList.addOnScrollListener(RecyclerScrollListener())
    }

    private fun setupTabLayout() {
        val selectionState = viewModel.dateTabs
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(selectionState.dateTabs[position].getTitle(resources))
        }.attach()
    }

    private fun setupViewPager() {
        val selectionState = viewModel.dateTabs

        // Swiping is off, so pages change through tab selection rather than through drag gestures.
        binding.viewPager.isUserInputEnabled =
                false

        val pagerAdapter = SelectionPagerAdapter(
                selectionState,
                lifecycle,
                childFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onSelectionChanged(selectionState, position)
            }
        })
    }

    private fun selectCurrentTab() {
        val selectedIndex = viewModel.dateTabs.selectedIndex
        val selectedTab = binding.tabLayout.getTabAt(selectedIndex)
        selectedTab?.select()
    }

    /**
     * Runs after onViewCreated, so the tab layout and its mediator already exist when the stored
     * selection is restored.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectCurrentTab()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the host doesn't implement the interface, and
        // selections are then not reported.
        listener = context as? OnDateSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DateRangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemClick(view: View, position: Int) {
        updateAdapterSelection(position)
        scrollTabIntoView(view)
        val title: String = viewModel.dateTabs.getTabTitle(position)
        listener?.onDateChanged(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The pager's adapter must be set before setupTabLayout runs, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        setupViewPager()
        setupTabLayout()
    }

    private fun updateAdapterSelection(position: Int) {
        adapter?.setSelectedIndex(position)
    }

    interface OnDateSelectedListener {
        fun onDateChanged(selectedDate: String)
    }
}
