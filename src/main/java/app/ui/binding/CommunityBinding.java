/*
 * Binds the community screen's layout into one holder of child views and nested bindings. inflate
 * creates the layout and hands its root to bind. bind walks ten IDs in a fixed order, mixing plain
 * view lookups with container views that go on to the matching nested binding's own bind. The
 * first missing ID, or any exception from a nested bind, aborts the whole chain, so no partial
 * holder is returned. getRoot returns that root.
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

public final class CommunityBinding {
    /**
     * Root of the layout, returned by getRoot; it is the same view bind received.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayout contentContainer;

    public final FrameLayout dateRangePickerContainer;

    /**
     * Nested holders such as this one are built from the container view with the matching ID, not
     * from the root, so their own lookups run only inside that container.
     */
    public final CommunityEmissionsBinding emissions;

    public final LegendBinding legend;

    public final MuscleKilometersBinding muscleKilometers;

    public final CommunityNoDataBinding noData;

    public final SwipeRefreshLayout swipeRefresh;

    public final TitleAppBarBinding titleAppbar;

    public final TrackingOffBinding trackingOff;

    public final ComparisonBinding travelSpeed;

    private CommunityBinding(CoordinatorLayout rootView, LinearLayout contentContainer,
            FrameLayout dateRangePickerContainer, CommunityEmissionsBinding emissions,
            LegendBinding legend, MuscleKilometersBinding muscleKilometers,
            CommunityNoDataBinding noData, SwipeRefreshLayout swipeRefresh,
            TitleAppBarBinding titleAppbar, TrackingOffBinding trackingOff,
            ComparisonBinding travelSpeed) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.dateRangePickerContainer = dateRangePickerContainer;
        this.emissions = emissions;
        this.legend = legend;
        this.muscleKilometers = muscleKilometers;
        this.noData = noData;
        this.swipeRefresh = swipeRefresh;
        this.titleAppbar = titleAppbar;
        this.trackingOff = trackingOff;
        this.travelSpeed = travelSpeed;
    }

    /**
     * The lookup order matters only for errors: the first absent ID in the sequence is the one
     * reported.
     */
    public static CommunityBinding bind(View view) {
        int id = R.id.content_container;
        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentContainer != null) {
            id = R.id.date_range_picker_container;
            FrameLayout dateRangePickerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (dateRangePickerContainer != null) {
                id = R.id.emissions_layout;
                // Included layouts are fetched as plain View and handed to the nested bind, which
                // checks their inner children and may throw with one of its own IDs. For example,
                // a missing average_text inside emissions_layout is reported as average_text, not
                // as emissions_layout.
                View emissions_layout = ViewBindings.findChildViewById(view, id);
                if (emissions_layout != null) {
                    CommunityEmissionsBinding emissions = CommunityEmissionsBinding.bind(emissions_layout);
                    id = R.id.legend_layout;
                    View legend_layout = ViewBindings.findChildViewById(view, id);
                    if (legend_layout != null) {
                        LegendBinding legend = LegendBinding.bind(legend_layout);
                        id = R.id.muscle_kilometers_layout;
                        View muscle_kilometers_layout = ViewBindings.findChildViewById(view, id);
                        if (muscle_kilometers_layout != null) {
                            MuscleKilometersBinding muscleKilometers = MuscleKilometersBinding.bind(muscle_kilometers_layout);
                            id = R.id.no_data_layout;
                            View no_data_layout = ViewBindings.findChildViewById(view, id);
                            if (no_data_layout != null) {
                                CommunityNoDataBinding noData = CommunityNoDataBinding.bind(no_data_layout);
                                id = R.id.swipe_refresh;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                if (swipeRefresh != null) {
                                    id = R.id.title_appbar_layout;
                                    View title_appbar_layout = ViewBindings.findChildViewById(view, id);
                                    if (title_appbar_layout != null) {
                                        TitleAppBarBinding titleAppbar = TitleAppBarBinding.bind(title_appbar_layout);
                                        id = R.id.tracking_off_layout;
                                        View tracking_off_layout = ViewBindings.findChildViewById(view, id);
                                        if (tracking_off_layout != null) {
                                            TrackingOffBinding trackingOff = TrackingOffBinding.bind(tracking_off_layout);
                                            id = R.id.travel_speed_layout;
                                            View travel_speed_layout = ViewBindings.findChildViewById(view, id);
                                            if (travel_speed_layout != null) {
                                                ComparisonBinding travelSpeed = ComparisonBinding.bind(travel_speed_layout);
                                                // The root cast happens only after every child is
                                                // found. A root that is not a CoordinatorLayout but
                                                // has all its children fails here with
                                                // ClassCastException instead of the missing-view
                                                // message.
                                                return new CommunityBinding((CoordinatorLayout) view,
                                                        contentContainer, dateRangePickerContainer, emissions,
                                                        legend, muscleKilometers, noData, swipeRefresh,
                                                        titleAppbar, trackingOff, travelSpeed);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's ID. For
        // example, it is R.id.swipe_refresh when everything up to no_data_layout was found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CommunityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. The explicit addView below then attaches it only when asked, before bind runs.
        View root = inflater.inflate(R.layout.f_community, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
