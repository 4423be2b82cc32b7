/*
 * Holds the four views of the emissions comparison block, where an average value and the user's
 * own value each have a text and an image. bind looks them up in a fixed order inside the given
 * container and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class CommunityEmissionsBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView averageText;

    public final ImageView averageView;

    public final ImageView meImage;

    public final AppCompatTextView meText;

    private CommunityEmissionsBinding(LinearLayout rootView, AppCompatTextView averageText,
            ImageView averageView, ImageView meImage, AppCompatTextView meText) {
        this.rootView = rootView;
        this.averageText = averageText;
        this.averageView = averageView;
        this.meImage = meImage;
        this.meText = meText;
    }

    /**
     * CommunityBinding calls this with the emissions_layout container, so the lookups run inside
     * that view. The root is cast to LinearLayout only after all four children are found.
     */
    public static CommunityEmissionsBinding bind(View view) {
        int id = R.id.average_text;
        AppCompatTextView averageText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (averageText != null) {
            id = R.id.average_view;
            ImageView averageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (averageView != null) {
                id = R.id.me_image;
                ImageView meImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (meImage != null) {
                    id = R.id.me_text;
                    AppCompatTextView meText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (meText != null) {
                        return new CommunityEmissionsBinding((LinearLayout) view, averageText, averageView, meImage,
                                meText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
