/*
 * Binds a tracking-off notice: a LinearLayout root with one text view, exposed as a typed field
 * alongside getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class TrackingOffBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView trackingOffTextView;

    private TrackingOffBinding(LinearLayout rootView, AppCompatTextView trackingOffTextView) {
        this.rootView = rootView;
        this.trackingOffTextView = trackingOffTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A single direct check replaces the labeled block. If the text view is missing, the message
     * names tracking_off_text_view and the root is never cast.
     */
    public static TrackingOffBinding bind(View rootView) {
        int id = R.id.tracking_off_text_view;
        AppCompatTextView trackingOffTextView = ViewBindings.findChildViewById(rootView, id);
        if (trackingOffTextView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TrackingOffBinding((LinearLayout) rootView, trackingOffTextView);
    }
}
