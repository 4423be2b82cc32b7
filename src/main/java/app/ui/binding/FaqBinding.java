/*
 * Binds an FAQ row whose LinearLayout root contains a RelativeLayout button container and an
 * ImageView arrow. bind resolves both from the root's descendants and returns them as public
 * fields, and getRoot exposes the root for placing in a hierarchy. Any missing child stops binding
 * with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class FaqBinding {
    private final LinearLayout rootView;

    public final RelativeLayout buttonContainer;

    public final ImageView faqRightArrow;

    private FaqBinding(LinearLayout rootView, RelativeLayout buttonContainer, ImageView faqRightArrow) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.faqRightArrow = faqRightArrow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the same two-step check as the contact-support row, with a different arrow ID. The
     * buttonContainer ID that both rows use is searched only inside this root, so each row finds
     * its own container.
     */
    public static FaqBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.faqRightArrow;
            ImageView faqRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (faqRightArrow == null) {
                break missingId;
            }

            return new FaqBinding((LinearLayout) rootView, buttonContainer, faqRightArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
