/*
 * Binds the public-transport edit row, whose root is a LinearLayout. It exposes edit and transport
 * icons, an edit sub-layout, the transport-mode text and a title text. bind treats the root itself
 * as transportLayout, then looks up five children in order and throws with the first missing id.
 * EditStationDialogBinding builds one of these from its edit_transportation_layout container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

public final class PublicTransportEditBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This refers to the same object as rootView, because bind assigns both from its argument.
     */
    @NonNull
    public final LinearLayout transportLayout;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final ImageView transportIcon;

    @NonNull
    public final AppCompatTextView transportModeText;

    @NonNull
    public final AppCompatTextView titleText;

    private PublicTransportEditBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout transportLayout, @NonNull ImageView editIcon,
            @NonNull LinearLayout editLayout, @NonNull ImageView transportIcon,
            @NonNull AppCompatTextView transportModeText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.transportLayout = transportLayout;
        this.editIcon = editIcon;
        this.editLayout = editLayout;
        this.transportIcon = transportIcon;
        this.transportModeText = transportModeText;
        this.titleText = titleText;
    }

    @NonNull
    public static PublicTransportEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // The root itself becomes transportLayout without a lookup. A root that is not a
            // LinearLayout throws ClassCastException here, before any id is checked.
            LinearLayout transportLayout = (LinearLayout) rootView;

            // This is the first child lookup. If several children are missing, the message names
            // public_transport_edit_icon.
            id = R.id.public_transport_edit_icon;
            ImageView editIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.public_transport_edit_layout;
            // This sub-layout must be a LinearLayout, or the cast throws before its null check.
            LinearLayout editLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.public_transport_icon;
            ImageView transportIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transportIcon == null) {
                break missingId;
            }

            // The transport-mode text is checked only after both icons and the edit layout were
            // found.
            id = R.id.public_transport_mode;
            AppCompatTextView transportModeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transportModeText == null) {
                break missingId;
            }

            // This is the last lookup, so transportation_mode_title is reported only when the
            // other four children are present.
            id = R.id.transportation_mode_title;
            AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts yield the same object, stored as
            // rootView and transportLayout.
            return new PublicTransportEditBinding((LinearLayout) rootView, transportLayout,
                    editIcon, editLayout, transportIcon, transportModeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The id here is one of the five child lookups, never the root, whose type is checked by
        // the cast above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
