/*
 * Binds a LinearLayout holding a tracking on/off SwitchCompat and its hint text, resolving the
 * switch first and the hint second.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class TrackingSwitchBinding {
    private final LinearLayout rootView;

    public final SwitchCompat trackingSwitch;

    public final AppCompatTextView trackingHint;

    private TrackingSwitchBinding(LinearLayout rootView, SwitchCompat trackingSwitch,
            AppCompatTextView trackingHint) {
        this.rootView = rootView;
        this.trackingSwitch = trackingSwitch;
        this.trackingHint = trackingHint;
    }

    public static TrackingSwitchBinding bind(View view) {
        // id is overwritten before each lookup, so the exception names the hint's ID only when the
        // switch was found but the hint was not.
        int id;
        id = R.id.trackingOnSwitch;
        SwitchCompat trackingSwitch = ViewBindings.findChildViewById(view, id);
        if (trackingSwitch != null) {
            id = R.id.trackingOnSwitchHint;
            AppCompatTextView trackingHint = ViewBindings.findChildViewById(view, id);
            if (trackingHint != null) {
                // The root is cast only after both children are found; a root that is not a
                // LinearLayout throws ClassCastException here.
                return new TrackingSwitchBinding((LinearLayout) view, trackingSwitch, trackingHint);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
