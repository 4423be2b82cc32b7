/*
 * Binds the textual trip details of a story item: six text views and three LinearLayout containers
 * that group them, all under a RelativeLayout root. bind resolves the nine views in alphabetical
 * order of their IDs and constructs the binding only if every one is present.
 * StoryItemUnselectedBinding calls this bind on its story_textual_layout child, so a missing view
 * here aborts binding of the whole story item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class TripDetailsBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView distance;

    public final LinearLayout distanceDurationContainer;

    public final AppCompatTextView duration;

    public final AppCompatTextView endStation;

    public final AppCompatTextView modeName;

    public final LinearLayout modeStartTimeContainer;

    public final AppCompatTextView startStation;

    public final LinearLayout stationContainer;

    public final AppCompatTextView time;

    private TripDetailsBinding(
            RelativeLayout rootView,
            AppCompatTextView distance,
            LinearLayout distanceDurationContainer,
            AppCompatTextView duration,
            AppCompatTextView endStation,
            AppCompatTextView modeName,
            LinearLayout modeStartTimeContainer,
            AppCompatTextView startStation,
            LinearLayout stationContainer,
            AppCompatTextView time) {
        this.rootView = rootView;
        this.distance = distance;
        this.distanceDurationContainer = distanceDurationContainer;
        this.duration = duration;
        this.endStation = endStation;
        this.modeName = modeName;
        this.modeStartTimeContainer = modeStartTimeContainer;
        this.startStation = startStation;
        this.stationContainer = stationContainer;
        this.time = time;
    }

    /**
     * Every lookup searches the whole subtree below the root, so the containers and the text views
     * inside them are found independently. Example: if end_station is missing, the first three
     * lookups pass, the fourth breaks out, and the message names end_station.
     */
    public static TripDetailsBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.distance;
            AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.distance_duration_container;
            LinearLayout distanceDurationContainer = ViewBindings.findChildViewById(rootView, id);
            if (distanceDurationContainer == null) {
                break missingId;
            }

            id = R.id.duration;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.end_station;
            AppCompatTextView endStation = ViewBindings.findChildViewById(rootView, id);
            if (endStation == null) {
                break missingId;
            }

            id = R.id.mode_name;
            AppCompatTextView modeName = ViewBindings.findChildViewById(rootView, id);
            if (modeName == null) {
                break missingId;
            }

            id = R.id.mode_start_time_container;
            LinearLayout modeStartTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (modeStartTimeContainer == null) {
                break missingId;
            }

            id = R.id.start_station;
            AppCompatTextView startStation = ViewBindings.findChildViewById(rootView, id);
            if (startStation == null) {
                break missingId;
            }

            id = R.id.station_container;
            LinearLayout stationContainer = ViewBindings.findChildViewById(rootView, id);
            if (stationContainer == null) {
                break missingId;
            }

            // time is checked last, so this lookup runs only once all eight earlier views are
            // present.
            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all nine views have been found. A root
            // of another type throws ClassCastException, not the missing-ID error.
            return new TripDetailsBinding((RelativeLayout) rootView, distance,
                    distanceDurationContainer, duration, endStation, modeName,
                    modeStartTimeContainer, startStation, stationContainer, time);
        }
        // This point is reachable only through a break, so id names the lookup that returned null.
        // getResourceName yields the package:type/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
