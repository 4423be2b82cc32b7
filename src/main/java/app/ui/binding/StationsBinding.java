/*
 * Binds the stations section, a LinearLayout holding start and end station text inputs, each
 * paired with its TextInputLayout wrapper. The end-station pair is looked up before the
 * start-station pair, so when both are missing the exception names the end-station input.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class StationsBinding {
    private final LinearLayout rootView;

    public final TextInputEditText endStationInput;

    public final TextInputLayout endStationLayout;

    public final TextInputEditText startStationInput;

    public final TextInputLayout startStationLayout;

    public final LinearLayout stationsContainer;

    private StationsBinding(LinearLayout rootView, TextInputEditText endStationInput,
            TextInputLayout endStationLayout, TextInputEditText startStationInput,
            TextInputLayout startStationLayout, LinearLayout stationsContainer) {
        this.rootView = rootView;
        this.endStationInput = endStationInput;
        this.endStationLayout = endStationLayout;
        this.startStationInput = startStationInput;
        this.startStationLayout = startStationLayout;
        this.stationsContainer = stationsContainer;
    }

    public static StationsBinding bind(View view) {
        // id always holds the ID of the last attempted lookup, which is what the error path after
        // the nested checks reports.
        int id;
        id = R.id.user_gap_annotation_end_station;
        TextInputEditText endStationInput = ViewBindings.findChildViewById(view, id);
        if (endStationInput != null) {
            id = R.id.user_gap_annotation_end_station_layout;
            TextInputLayout endStationLayout = ViewBindings.findChildViewById(view, id);
            if (endStationLayout != null) {
                id = R.id.user_gap_annotation_start_station;
                TextInputEditText startStationInput = ViewBindings.findChildViewById(view, id);
                if (startStationInput != null) {
                    id = R.id.user_gap_annotation_start_station_layout;
                    TextInputLayout startStationLayout = ViewBindings.findChildViewById(view, id);
                    if (startStationLayout != null) {
                        // stationsContainer is the root cast to LinearLayout, the same object as
                        // rootView. Each input and its wrapping layout are found by separate IDs,
                        // so each pair is two independent references.
                        LinearLayout stationsContainer = (LinearLayout) view;
                        return new StationsBinding((LinearLayout) view, endStationInput, endStationLayout, startStationInput, startStationLayout, stationsContainer);
                    }
                }
            }
        }
        // Control falls through to here when any of the four lookups returns null; the message
        // uses the resource name of that ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
