/*
 * Wraps the community screen's no-data block: an image and a text inside a RelativeLayout root.
 * bind checks the image first, then the text, and throws NullPointerException with the first
 * missing ID's name. getRoot returns the container itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class CommunityNoDataBinding {
    private final RelativeLayout rootView;

    public final ImageView noDataImage;

    public final AppCompatTextView noDataText;

    private CommunityNoDataBinding(RelativeLayout rootView, ImageView noDataImage,
            AppCompatTextView noDataText) {
        this.rootView = rootView;
        this.noDataImage = noDataImage;
        this.noDataText = noDataText;
    }

    /**
     * NoDataRootBinding looks up the same two IDs but also exposes its root as a field. This
     * holder does not, so getRoot is the only way to reach the container.
     */
    public static CommunityNoDataBinding bind(View view) {
        int id = R.id.no_data_image;
        ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (noDataImage != null) {
            id = R.id.no_data_text;
            AppCompatTextView noDataText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (noDataText != null) {
                return new CommunityNoDataBinding((RelativeLayout) view, noDataImage, noDataText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
