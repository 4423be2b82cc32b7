/*
 * Inflates the statistics screen and binds its CoordinatorLayout root, two plain containers, a
 * SwipeRefreshLayout and five included sections, each section bound by its own class. bind mixes
 * direct lookups and nested binds in one chain: content container, date range picker, emissions,
 * no data, records, summary, swipe refresh, title app bar, tracking off. Because the emissions
 * section goes through EmissionsBinding.bind, all eleven of its children must also be present.
 * Only the three-argument inflate exists, so callers always state a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class StatisticsBinding {
    private final CoordinatorLayout rootView;

    public final LinearLayout contentContainer;

    public final FrameLayout dateRangePickerContainer;

    /**
     * Built by EmissionsBinding.bind, which also requires the emissions_layout view to be a
     * LinearLayout.
     */
    public final EmissionsBinding emissionsLayout;

    public final NoDataBinding noDataLayout;

    public final RecordOverviewBinding recordsLayout;

    public final SummaryOverviewBinding summaryLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final TitleAppBarBinding titleAppbarLayout;

    public final TrackingOffBinding trackingOffLayout;

    private StatisticsBinding(final CoordinatorLayout rootView,
            final LinearLayout contentContainer, final FrameLayout dateRangePickerContainer,
            final EmissionsBinding emissionsLayout, final NoDataBinding noDataLayout,
            final RecordOverviewBinding recordsLayout,
            final SummaryOverviewBinding summaryLayout, final SwipeRefreshLayout swipeRefresh,
            final TitleAppBarBinding titleAppbarLayout,
            final TrackingOffBinding trackingOffLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.dateRangePickerContainer = dateRangePickerContainer;
        this.emissionsLayout = emissionsLayout;
        this.noDataLayout = noDataLayout;
        this.recordsLayout = recordsLayout;
        this.summaryLayout = summaryLayout;
        this.swipeRefresh = swipeRefresh;
        this.titleAppbarLayout = titleAppbarLayout;
        this.trackingOffLayout = trackingOffLayout;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static StatisticsBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind searches the inflated root and
        // not parent. Attaching with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.f_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id records only the lookups made in this method; nested binds throw with their own IDs.
     * Example: if emissions_layout is present but lacks mix_value, EmissionsBinding.bind throws
     * and names mix_value. In that case no_data_layout and everything after it are never searched.
     */
    public static StatisticsBinding bind(final View rootView) {
        int id = R.id.content_container;
        final LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer != null) {
            id = R.id.date_range_picker_container;
            final FrameLayout dateRangePickerContainer = ViewBindings.findChildViewById(rootView, R.id.date_range_picker_container);
            if (dateRangePickerContainer != null) {
                id = R.id.emissions_layout;
                final View emissionsLayoutView = ViewBindings.findChildViewById(rootView, R.id.emissions_layout);
                if (emissionsLayoutView != null) {
                    final EmissionsBinding emissionsLayout = EmissionsBinding.bind(emissionsLayoutView);
                    id = R.id.no_data_layout;
                    final View noDataLayoutView = ViewBindings.findChildViewById(rootView, R.id.no_data_layout);
                    if (noDataLayoutView != null) {
                        final NoDataBinding noDataLayout = NoDataBinding.bind(noDataLayoutView);
                        id = R.id.records_layout;
                        final View recordsLayoutView = ViewBindings.findChildViewById(rootView, R.id.records_layout);
                        if (recordsLayoutView != null) {
                            final RecordOverviewBinding recordsLayout = RecordOverviewBinding.bind(recordsLayoutView);
                            id = R.id.summary_layout;
                            final View summaryLayoutView = ViewBindings.findChildViewById(rootView, R.id.summary_layout);
                            if (summaryLayoutView != null) {
                                final SummaryOverviewBinding summaryLayout = SummaryOverviewBinding.bind(summaryLayoutView);
                                id = R.id.swipe_refresh;
                                // Searched after the four sections, so a missing swipe_refresh is
                                // reported only once those sections have bound completely.
                                final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
                                if (swipeRefresh != null) {
                                    // InfoBinding looks up the same ID for its title bar; each
                                    // bind searches only under its own root view.
                                    id = R.id.title_appbar_layout;
                                    final View titleAppbarLayoutView = ViewBindings.findChildViewById(rootView, R.id.title_appbar_layout);
                                    if (titleAppbarLayoutView != null) {
                                        final TitleAppBarBinding titleAppbarLayout = TitleAppBarBinding.bind(titleAppbarLayoutView);
                                        id = R.id.tracking_off_layout;
                                        final View trackingOffLayoutView = ViewBindings.findChildViewById(rootView, R.id.tracking_off_layout);
                                        if (trackingOffLayoutView != null) {
                                            final TrackingOffBinding trackingOffLayout = TrackingOffBinding.bind(trackingOffLayoutView);
                                            return new StatisticsBinding((CoordinatorLayout) rootView,
                                                    contentContainer, dateRangePickerContainer,
                                                    emissionsLayout, noDataLayout, recordsLayout,
                                                    summaryLayout, swipeRefresh,
                                                    titleAppbarLayout, trackingOffLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup made directly here failed, not one inside a nested section.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
