/*
 * Binds the end-station layout: a LinearLayout root with two indicator rows, each having an icon
 * and a text. It also holds a station name, a station text and an edit container. bind resolves
 * nine children by ID in a fixed order. It returns only when all nine exist, and otherwise throws
 * NullPointerException naming the first one missing. No inflate method exists, so callers bind a
 * view they already hold.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class EndStationLayoutBinding {
    private final LinearLayout rootView;

    /**
     * Indicator row paired with endStationFalseIcon and endStationFalseText.
     */
    public final LinearLayout endStationFalse;

    public final ImageView endStationFalseIcon;

    public final AppCompatTextView endStationFalseText;

    public final TextView endStationName;

    public final TextView endStationText;

    /**
     * Indicator row paired with endStationTrueIcon and endStationTrueText.
     */
    public final LinearLayout endStationTrue;

    public final ImageView endStationTrueIcon;

    public final AppCompatTextView endStationTrueText;

    public final LinearLayout stationEditLayout;

    private EndStationLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, LinearLayout linearLayout3, ImageView imageView2, AppCompatTextView appCompatTextView2, LinearLayout linearLayout4) {
        this.rootView = linearLayout;
        this.endStationFalse = linearLayout2;
        this.endStationFalseIcon = imageView;
        this.endStationFalseText = appCompatTextView;
        this.endStationName = textView;
        this.endStationText = textView2;
        this.endStationTrue = linearLayout3;
        this.endStationTrueIcon = imageView2;
        this.endStationTrueText = appCompatTextView2;
        this.stationEditLayout = linearLayout4;
    }

    /**
     * Lookup order is: false row, false icon, false text, name, text, true row, true icon, true
     * text, edit layout. The constructor takes arguments in that same order. Several parameters
     * share a type, such as three LinearLayouts, two ImageViews and two AppCompatTextViews.
     * Reordering them therefore compiles but silently swaps views.
     */
    public static EndStationLayoutBinding bind(View view) {
        String str;
        // i advances with each lookup. If end_station_true_icon is missing, every earlier child
        // was found, i is end_station_true_icon, and the message names it.
        int i = R.id.end_station_false;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.end_station_false);
        if (linearLayout != null) {
            i = R.id.end_station_false_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.end_station_false_icon);
            if (imageView != null) {
                i = R.id.end_station_false_text;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.end_station_false_text);
                if (appCompatTextView != null) {
                    i = R.id.end_station_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.end_station_name);
                    if (textView != null) {
                        i = R.id.end_station_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.end_station_text);
                        if (textView2 != null) {
                            i = R.id.end_station_true;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.end_station_true);
                            if (linearLayout2 != null) {
                                i = R.id.end_station_true_icon;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.end_station_true_icon);
                                if (imageView2 != null) {
                                    i = R.id.end_station_true_text;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.end_station_true_text);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.station_edit_layout;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.station_edit_layout);
                                        if (linearLayout3 != null) {
                                            // The root must be a LinearLayout, or this cast throws
                                            // ClassCastException.
                                            return new EndStationLayoutBinding((LinearLayout)view, linearLayout, imageView, appCompatTextView, textView, textView2, linearLayout2, imageView2, appCompatTextView2, linearLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name for the error message; this step assumes
        // the ID exists in the view's resources.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
