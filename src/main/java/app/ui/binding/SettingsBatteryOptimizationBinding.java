/*
 * Wraps a LinearLayout row made of an arrow image, two text entries and a RelativeLayout button
 * container, bound from a view the caller already inflated. bind looks up the four children in
 * order: arrow, entry, detail, container. It builds the instance only after all four are found,
 * and the first missing one is named in a NullPointerException. There is no inflate, so the row
 * must already exist inside some larger layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBatteryOptimizationBinding {
    private final LinearLayout rootView;

    public final ImageView batteryOptimizationRightArrow;

    public final AppCompatTextView batteryOptimizationTextEntry;

    public final AppCompatTextView batteryOptimizationTextEntryDetail;

    public final RelativeLayout buttonContainer;

    private SettingsBatteryOptimizationBinding(final LinearLayout rootView,
            final ImageView batteryOptimizationRightArrow,
            final AppCompatTextView batteryOptimizationTextEntry,
            final AppCompatTextView batteryOptimizationTextEntryDetail,
            final RelativeLayout buttonContainer) {
        this.rootView = rootView;
        this.batteryOptimizationRightArrow = batteryOptimizationRightArrow;
        this.batteryOptimizationTextEntry = batteryOptimizationTextEntry;
        this.batteryOptimizationTextEntryDetail = batteryOptimizationTextEntryDetail;
        this.buttonContainer = buttonContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups do not depend on each other. Their order only decides which ID the message names
     * when several are missing. For example, if both the detail text and buttonContainer are
     * absent, the chain stops at the detail text, so only battery_optimization_text_entry_detail
     * is reported.
     */
    public static SettingsBatteryOptimizationBinding bind(final View rootView) {
        int id = R.id.battery_optimization_right_arrow;
        final ImageView batteryOptimizationRightArrow = ViewBindings.findChildViewById(rootView, R.id.battery_optimization_right_arrow);
        if (batteryOptimizationRightArrow != null) {
            id = R.id.battery_optimization_text_entry;
            final AppCompatTextView batteryOptimizationTextEntry = ViewBindings.findChildViewById(rootView, R.id.battery_optimization_text_entry);
            if (batteryOptimizationTextEntry != null) {
                id = R.id.battery_optimization_text_entry_detail;
                final AppCompatTextView batteryOptimizationTextEntryDetail = ViewBindings.findChildViewById(rootView, R.id.battery_optimization_text_entry_detail);
                if (batteryOptimizationTextEntryDetail != null) {
                    id = R.id.buttonContainer;
                    final RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.buttonContainer);
                    if (buttonContainer != null) {
                        // Cast to LinearLayout only after all four children were found; any other
                        // root type throws ClassCastException.
                        return new SettingsBatteryOptimizationBinding((LinearLayout) rootView, batteryOptimizationRightArrow, batteryOptimizationTextEntry, batteryOptimizationTextEntryDetail, buttonContainer);
                    }
                }
            }
        }
        // id always holds the ID of the lookup that just failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
