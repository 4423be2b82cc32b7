/*
 * Inflates or wraps the storyline screen, a CoordinatorLayout that holds a MapView, a bottom sheet
 * with its shadow view, a confirm button, a progress bar and three included sub-layouts. bind
 * looks up each child by ID in a fixed nested order, handing the app bar, bottom-sheet content and
 * tracking-off views to their own binding classes as it reaches them. inflate only builds the tree
 * and delegates to bind. An instance is returned only with every field set; the first missing ID
 * throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class StorylineBinding {
    private final CoordinatorLayout rootView;

    public final CalendarToolbarBinding appBar;

    public final FrameLayout bottomSheet;

    public final StoryPeekBinding bottomSheetLayout;

    public final View bottomSheetShadow;

    public final FloatingActionButton confirmFab;

    public final MapView mapView;

    public final ProgressBar progressBar;

    public final TrackingOffBinding trackingOffLayout;

    private StorylineBinding(CoordinatorLayout rootView, CalendarToolbarBinding appBar,
            FrameLayout bottomSheet, StoryPeekBinding bottomSheetLayout, View bottomSheetShadow,
            FloatingActionButton confirmFab, MapView mapView, ProgressBar progressBar,
            TrackingOffBinding trackingOffLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomSheet = bottomSheet;
        this.bottomSheetLayout = bottomSheetLayout;
        this.bottomSheetShadow = bottomSheetShadow;
        this.confirmFab = confirmFab;
        this.mapView = mapView;
        this.progressBar = progressBar;
        this.trackingOffLayout = trackingOffLayout;
    }

    public static StorylineBinding bind(View view) {
        int id;
        id = R.id.app_bar_layout;
        // The included app bar is fetched as a plain View and bound at once, so a missing view
        // inside it throws from CalendarToolbarBinding.bind before the bottom sheet is even looked
        // up.
        View appBarLayoutView = ViewBindings.findChildViewById(view, id);
        if (appBarLayoutView != null) {
            CalendarToolbarBinding appBar = CalendarToolbarBinding.bind(appBarLayoutView);
            id = R.id.bottomSheet;
            FrameLayout bottomSheet = ViewBindings.findChildViewById(view, id);
            if (bottomSheet != null) {
                id = R.id.bottom_sheet_layout;
                View bottomSheetLayoutView = ViewBindings.findChildViewById(view, id);
                if (bottomSheetLayoutView != null) {
                    StoryPeekBinding bottomSheetLayout = StoryPeekBinding.bind(bottomSheetLayoutView);
                    id = R.id.bottomSheetShadow;
                    View bottomSheetShadow = ViewBindings.findChildViewById(view, id);
                    if (bottomSheetShadow != null) {
                        id = R.id.confirm_fab;
                        FloatingActionButton confirmFab = ViewBindings.findChildViewById(view, id);
                        if (confirmFab != null) {
                            id = R.id.map_view;
                            // The MapView is only referenced here; its host must forward lifecycle
                            // calls such as onCreate and onResume to it for the map to render.
                            MapView mapView = ViewBindings.findChildViewById(view, id);
                            if (mapView != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.tracking_off_layout;
                                    View trackingOffLayoutView = ViewBindings.findChildViewById(view, id);
                                    if (trackingOffLayoutView != null) {
                                        TrackingOffBinding trackingOffLayout = TrackingOffBinding.bind(trackingOffLayoutView);
                                        return new StorylineBinding((CoordinatorLayout) view, appBar, bottomSheet, bottomSheetLayout, bottomSheetShadow, confirmFab, mapView, progressBar, trackingOffLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every view present except the progress bar, id holds progress_bar at
        // this point, the tracking-off layout is never looked up, and the message names
        // progress_bar.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StorylineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false so the returned view is always the layout's own root,
        // then adds it to root by hand when asked. root must be non-null whenever attachToRoot is
        // true.
        View view = inflater.inflate(R.layout.f_storyline, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * getRootView and getRoot return the same CoordinatorLayout.
     */
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
