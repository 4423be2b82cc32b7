/*
 * Binds the edit-station dialog content: a LinearLayout that combines nested bindings for the
 * end-station and start-station sections, a transport title, and a nested public-transport
 * binding. inflate builds R.layout.v_edit_station_dialog_content and delegates to bind. The
 * one-argument overload inflates with no parent. bind finds each container in order and wraps the
 * nested ones immediately, so a missing view inside an earlier section surfaces before later
 * top-level ids are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.solvaren.epflpanel.R;

public final class EditStationDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EndStationLayoutBinding endStationLayout;

    /**
     * StartStationBinding.bind requires all nine of its children, so this field is set only when
     * the whole start-station section is present.
     */
    @NonNull
    public final StartStationBinding startStationLayout;

    @NonNull
    public final TextView transportTitle;

    /**
     * The container for this field must itself be a LinearLayout, because
     * PublicTransportEditBinding.bind casts its root to that type.
     */
    @NonNull
    public final PublicTransportEditBinding transportationLayout;

    private EditStationDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EndStationLayoutBinding endStationLayout,
            @NonNull StartStationBinding startStationLayout, @NonNull TextView transportTitle,
            @NonNull PublicTransportEditBinding transportationLayout) {
        this.rootView = rootView;
        this.endStationLayout = endStationLayout;
        this.startStationLayout = startStationLayout;
        this.transportTitle = transportTitle;
        this.transportationLayout = transportationLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditStationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching keeps the addView branch from ever running.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditStationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_edit_station_dialog_content, parent, false);
        // When attachToParent is true, the parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditStationDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            id = R.id.edit_end_station_layout;
            View endStationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (endStationLayout == null) {
                break missingId;
            }
            // If EndStationLayoutBinding.bind throws, the exception propagates from here before
            // the start-station id is even looked up.
            EndStationLayoutBinding binding_endStationLayout = EndStationLayoutBinding.bind(endStationLayout);

            id = R.id.edit_start_station_layout;
            View startStationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (startStationLayout == null) {
                break missingId;
            }
            // When a child of the start-station section is missing, StartStationBinding.bind
            // throws its own exception naming that child, such as start_station_true_icon, rather
            // than edit_start_station_layout.
            StartStationBinding binding_startStationLayout = StartStationBinding.bind(startStationLayout);

            id = R.id.edit_transport_title;
            TextView transportTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transportTitle == null) {
                break missingId;
            }

            // This lookup runs only after both station sections have bound successfully.
            id = R.id.edit_transportation_layout;
            View transportationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transportationLayout == null) {
                break missingId;
            }
            // PublicTransportEditBinding.bind can throw ClassCastException if this container is
            // not a LinearLayout, or its own missing-view exception for an absent child.
            PublicTransportEditBinding binding_transportationLayout = PublicTransportEditBinding.bind(transportationLayout);

            return new EditStationDialogBinding((LinearLayout) rootView, binding_endStationLayout,
                    binding_startStationLayout, transportTitle, binding_transportationLayout);
        }
        // This is reached only for the four ids checked directly in this method. Missing views
        // inside nested sections are reported by the nested bind methods.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
