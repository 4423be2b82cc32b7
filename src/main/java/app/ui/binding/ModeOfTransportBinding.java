/*
 * Binds the mode-of-transport section: an edit icon, a mode icon and a mode text inside a
 * RelativeLayout root. AddTrackDialogBinding.bind calls this with the section view it found, so a
 * failure here surfaces from that outer bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class ModeOfTransportBinding {
    private final RelativeLayout rootView;

    public final ImageView editIcon;

    public final RelativeLayout container;

    public final ImageView icon;

    public final AppCompatTextView modeText;

    private ModeOfTransportBinding(RelativeLayout rootView, ImageView editIcon,
            RelativeLayout container, ImageView icon, AppCompatTextView modeText) {
        this.rootView = rootView;
        this.editIcon = editIcon;
        this.container = container;
        this.icon = icon;
        this.modeText = modeText;
    }

    public static ModeOfTransportBinding bind(View view) {
        int id;
        id = R.id.public_transport_edit_icon;
        ImageView editIcon = ViewBindings.findChildViewById(view, id);
        if (editIcon != null) {
            // container is the root itself, not a looked-up child, so container and rootView are
            // one object. This cast runs after editIcon is found, so a wrong root type shows up as
            // ClassCastException only when that icon exists.
            RelativeLayout container = (RelativeLayout) view;
            id = R.id.public_transport_icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.public_transport_mode;
                AppCompatTextView modeText = ViewBindings.findChildViewById(view, id);
                if (modeText != null) {
                    return new ModeOfTransportBinding((RelativeLayout) view, editIcon, container,
                            icon, modeText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
