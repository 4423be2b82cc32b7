/*
 * Binds a no-data layout whose root is itself the container, exposing that root both through
 * getRoot and as the noDataLayout field. StoryPeekBinding uses it for its no_data_layout child.
 * bind casts the root first, then requires no_data_image and no_data_text in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class NoDataRootBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout noDataLayout;

    public final ImageView noDataImage;

    public final AppCompatTextView noDataText;

    private NoDataRootBinding(RelativeLayout rootView, RelativeLayout noDataLayout,
            ImageView noDataImage, AppCompatTextView noDataText) {
        this.rootView = rootView;
        this.noDataLayout = noDataLayout;
        this.noDataImage = noDataImage;
        this.noDataText = noDataText;
    }

    public static NoDataRootBinding bind(View view) {
        // The cast comes before any lookup, so a wrong root type fails with ClassCastException
        // even when both children exist. rootView and noDataLayout end up as one object.
        RelativeLayout noDataLayout = (RelativeLayout) view;
        int id = R.id.no_data_image;
        ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (noDataImage != null) {
            id = R.id.no_data_text;
            AppCompatTextView noDataText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (noDataText != null) {
                return new NoDataRootBinding(noDataLayout, noDataLayout, noDataImage, noDataText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
