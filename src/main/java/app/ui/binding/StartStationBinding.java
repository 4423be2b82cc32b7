/*
 * Binds the start-station section, a LinearLayout holding paired "true" and "false" sub-layouts,
 * each with an icon and a text. It also holds name and station text views and an edit layout. bind
 * looks up all nine children in a fixed order and builds the binding only if every one is present;
 * the first absent id is named in the exception. EditStationDialogBinding obtains one through bind
 * from its edit_start_station_layout container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

public final class StartStationBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * falseLayout, falseIcon and falseText come from ids that share the start_station_false
     * prefix; the true trio mirrors them with the start_station_true prefix.
     */
    @NonNull
    public final LinearLayout falseLayout;

    @NonNull
    public final ImageView falseIcon;

    @NonNull
    public final AppCompatTextView falseText;

    /**
     * nameText and stationText are typed as plain TextView, so any TextView subclass passes their
     * casts, unlike the AppCompatTextView fields.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView stationText;

    @NonNull
    public final LinearLayout trueLayout;

    @NonNull
    public final ImageView trueIcon;

    @NonNull
    public final AppCompatTextView trueText;

    @NonNull
    public final LinearLayout editLayout;

    private StartStationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout falseLayout,
            @NonNull ImageView falseIcon, @NonNull AppCompatTextView falseText,
            @NonNull TextView nameText, @NonNull TextView stationText,
            @NonNull LinearLayout trueLayout, @NonNull ImageView trueIcon,
            @NonNull AppCompatTextView trueText, @NonNull LinearLayout editLayout) {
        this.rootView = rootView;
        this.falseLayout = falseLayout;
        this.falseIcon = falseIcon;
        this.falseText = falseText;
        this.nameText = nameText;
        this.stationText = stationText;
        this.trueLayout = trueLayout;
        this.trueIcon = trueIcon;
        this.trueText = trueText;
        this.editLayout = editLayout;
    }

    @NonNull
    public static StartStationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // Lookups stop at the first failure. If both start_station_false and
            // station_edit_layout are missing, the message names start_station_false.
            id = R.id.start_station_false;
            LinearLayout falseLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (falseLayout == null) {
                break missingId;
            }

            id = R.id.start_station_false_icon;
            ImageView falseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (falseIcon == null) {
                break missingId;
            }

            id = R.id.start_station_false_text;
            // The cast comes before the null check, so a found view of the wrong class throws
            // ClassCastException instead of the missing-view message.
            AppCompatTextView falseText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (falseText == null) {
                break missingId;
            }

            id = R.id.start_station_name;
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.start_station_text;
            TextView stationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stationText == null) {
                break missingId;
            }

            // The true sub-layout and its icon and text are checked only after the whole false
            // trio and both text views have been found.
            id = R.id.start_station_true;
            LinearLayout trueLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trueLayout == null) {
                break missingId;
            }

            id = R.id.start_station_true_icon;
            ImageView trueIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trueIcon == null) {
                break missingId;
            }

            id = R.id.start_station_true_text;
            AppCompatTextView trueText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trueText == null) {
                break missingId;
            }

            // This is looked up last, so it is checked only after all eight earlier children were
            // found.
            id = R.id.station_edit_layout;
            LinearLayout editLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            // The root cast happens only after all nine lookups succeed, so a wrong root type is
            // reported only for an otherwise complete section.
            return new StartStationBinding((LinearLayout) rootView, falseLayout, falseIcon,
                    falseText, nameText, stationText, trueLayout, trueIcon, trueText, editLayout);
        }
        // When this binding is built from EditStationDialogBinding.bind, this exception propagates
        // through it. A missing child is therefore reported under its own id rather than under the
        // dialog's container id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
