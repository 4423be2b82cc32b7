/*
 * Binds an empty-state view: a RelativeLayout root holding an ImageView and a text view. bind
 * finds both among the root's descendants, image first, and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException whose message names the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class NoDataBinding {
    private final RelativeLayout rootView;

    public final ImageView noDataImage;

    public final AppCompatTextView noDataText;

    private NoDataBinding(
            RelativeLayout rootView,
            ImageView noDataImage,
            AppCompatTextView noDataText) {
        this.rootView = rootView;
        this.noDataImage = noDataImage;
        this.noDataText = noDataText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NoDataBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.no_data_image;
            ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.no_data_text;
            AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            // Here the root must be a RelativeLayout, unlike the LinearLayout roots of the row
            // bindings. Any other type throws ClassCastException, after both lookups have passed.
            return new NoDataBinding((RelativeLayout) rootView, noDataImage, noDataText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
