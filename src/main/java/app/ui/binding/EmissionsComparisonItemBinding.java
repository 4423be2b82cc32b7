/*
 * Wraps one emissions-comparison row built from the f_statistics_emissions_comparison_item layout.
 * inflate creates the row and hands it straight to bind. bind resolves six child views (an icon,
 * several text views and a FrameLayout divider) and stores them as typed fields beside the
 * LinearLayout root. Each lookup must succeed before the next one runs, and the first absent view
 * ends binding with a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class EmissionsComparisonItemBinding {
    private final LinearLayout rootView;

    public final ImageView comparisonIcon;

    public final AppCompatTextView comparisonName;

    public final AppCompatTextView comparisonUnit;

    public final AppCompatTextView comparisonValue;

    public final FrameLayout divider;

    public final AppCompatTextView mixValue;

    private EmissionsComparisonItemBinding(
            LinearLayout rootView,
            ImageView comparisonIcon,
            AppCompatTextView comparisonName,
            AppCompatTextView comparisonUnit,
            AppCompatTextView comparisonValue,
            FrameLayout divider,
            AppCompatTextView mixValue) {
        this.rootView = rootView;
        this.comparisonIcon = comparisonIcon;
        this.comparisonName = comparisonName;
        this.comparisonUnit = comparisonUnit;
        this.comparisonValue = comparisonValue;
        this.divider = divider;
        this.mixValue = mixValue;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in the order icon, name, unit, value, divider, mix. If both the unit and the
     * divider are absent, only comparison_unit is reported, because id holds whichever lookup
     * failed first.
     */
    public static EmissionsComparisonItemBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.comparison_icon;
            ImageView comparisonIcon = ViewBindings.findChildViewById(rootView, id);
            if (comparisonIcon == null) {
                break missingId;
            }

            id = R.id.comparison_name;
            AppCompatTextView comparisonName = ViewBindings.findChildViewById(rootView, id);
            if (comparisonName == null) {
                break missingId;
            }

            id = R.id.comparison_unit;
            AppCompatTextView comparisonUnit = ViewBindings.findChildViewById(rootView, id);
            if (comparisonUnit == null) {
                break missingId;
            }

            id = R.id.comparison_value;
            AppCompatTextView comparisonValue = ViewBindings.findChildViewById(rootView, id);
            if (comparisonValue == null) {
                break missingId;
            }

            id = R.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.mix_value;
            AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, id);
            if (mixValue == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found, so a root that is not
            // a LinearLayout throws ClassCastException.
            return new EmissionsComparisonItemBinding((LinearLayout) rootView, comparisonIcon,
                    comparisonName, comparisonUnit, comparisonValue, divider, mixValue);
        }
        // This point is reached only by a break, so id is the failing lookup's ID. getResourceName
        // turns it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToParent is passed to the inflater as false, because inflating with attachment would
     * return parent instead of the layout root. The parent still supplies layout params during
     * inflation. The root is added by hand afterwards, so bind always receives the inflated row
     * itself.
     */
    public static EmissionsComparisonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_statistics_emissions_comparison_item, parent, false);
        // A null parent combined with attachToParent set to true fails here with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
