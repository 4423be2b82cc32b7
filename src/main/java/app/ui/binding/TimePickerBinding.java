/*
 * Binds the time-picker section of the add-track dialog: arrival and departure rows, each a
 * LinearLayout with a picker TextView and a label TextView, inside a LinearLayout root. bind
 * checks the three arrival views, then the three departure views, nesting each lookup inside the
 * previous success. It builds the holder only when all six are present, and otherwise throws with
 * the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding {
    private final LinearLayout rootView;

    public final LinearLayout arrivalTimeLayout;

    public final TextView arrivalTimePicker;

    public final TextView arrivalTimeText;

    public final LinearLayout departureTimeLayout;

    public final TextView departureTimePicker;

    public final TextView departureTimeText;

    public final LinearLayout timePickerContainer;

    private TimePickerBinding(LinearLayout rootView, LinearLayout arrivalTimeLayout,
            TextView arrivalTimePicker, TextView arrivalTimeText,
            LinearLayout departureTimeLayout, TextView departureTimePicker,
            TextView departureTimeText, LinearLayout timePickerContainer) {
        this.rootView = rootView;
        this.arrivalTimeLayout = arrivalTimeLayout;
        this.arrivalTimePicker = arrivalTimePicker;
        this.arrivalTimeText = arrivalTimeText;
        this.departureTimeLayout = departureTimeLayout;
        this.departureTimePicker = departureTimePicker;
        this.departureTimeText = departureTimeText;
        this.timePickerContainer = timePickerContainer;
    }

    public static TimePickerBinding bind(View view) {
        // For example, if the arrival row is complete but
        // user_gap_annotation_departure_time_layout is absent, id holds that ID when the nesting
        // unwinds, and the two departure text views are never looked up.
        int id;
        id = R.id.user_gap_annotation_arrival_time_layout;
        LinearLayout arrivalTimeLayout = ViewBindings.findChildViewById(view, id);
        if (arrivalTimeLayout != null) {
            id = R.id.user_gap_annotation_arrival_time_picker;
            TextView arrivalTimePicker = ViewBindings.findChildViewById(view, id);
            if (arrivalTimePicker != null) {
                id = R.id.user_gap_annotation_arrival_time_text_view;
                TextView arrivalTimeText = ViewBindings.findChildViewById(view, id);
                if (arrivalTimeText != null) {
                    id = R.id.user_gap_annotation_departure_time_layout;
                    LinearLayout departureTimeLayout = ViewBindings.findChildViewById(view, id);
                    if (departureTimeLayout != null) {
                        id = R.id.user_gap_annotation_departure_time_picker;
                        TextView departureTimePicker = ViewBindings.findChildViewById(view, id);
                        if (departureTimePicker != null) {
                            id = R.id.user_gap_annotation_departure_time_text_view;
                            TextView departureTimeText = ViewBindings.findChildViewById(view, id);
                            if (departureTimeText != null) {
                                // timePickerContainer is the root cast, the same object as
                                // rootView. A root that is not a LinearLayout fails with
                                // ClassCastException only after all six children were found.
                                LinearLayout timePickerContainer = (LinearLayout) view;
                                return new TimePickerBinding((LinearLayout) view, arrivalTimeLayout,
                                        arrivalTimePicker, arrivalTimeText, departureTimeLayout,
                                        departureTimePicker, departureTimeText, timePickerContainer);
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure exit for all six checks; getResourceName converts the int ID
        // into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
