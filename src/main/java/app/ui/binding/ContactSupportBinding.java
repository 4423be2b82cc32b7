/*
 * Binds a contact-support row. bind looks up a RelativeLayout container and an ImageView arrow
 * among the descendants of the given root. Only when both are found does it wrap them, with the
 * root cast to LinearLayout. Callers read the typed fields directly and reach the root through
 * getRoot. A missing child stops binding with a NullPointerException that names that child's
 * resource.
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
public final class ContactSupportBinding {
    private final LinearLayout rootView;

    public final RelativeLayout buttonContainer;

    public final ImageView contactSupportRightArrow;

    private ContactSupportBinding(
            LinearLayout rootView,
            RelativeLayout buttonContainer,
            ImageView contactSupportRightArrow) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.contactSupportRightArrow = contactSupportRightArrow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order. The cast to LinearLayout happens only after both lookups
     * succeed, so a root of another type fails with ClassCastException rather than with the
     * missing-ID message.
     */
    public static ContactSupportBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.contactSupportRightArrow;
            ImageView contactSupportRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportRightArrow == null) {
                break missingId;
            }

            return new ContactSupportBinding((LinearLayout) rootView, buttonContainer,
                    contactSupportRightArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
