/*
 * Holds the muscle-kilometers comparison block: an average text and view plus the user's text and
 * view, all inside a LinearLayout root. CommunityBinding calls bind with the
 * muscle_kilometers_layout container, and the holder is then read through its public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class MuscleKilometersBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView averageText;

    /**
     * Typed as plain View, so any view class under average_view is accepted.
     * CommunityEmissionsBinding casts the same ID to ImageView instead.
     */
    public final View averageView;

    public final AppCompatTextView meText;

    public final View meView;

    private MuscleKilometersBinding(LinearLayout rootView, AppCompatTextView averageText,
            View averageView, AppCompatTextView meText, View meView) {
        this.rootView = rootView;
        this.averageText = averageText;
        this.averageView = averageView;
        this.meText = meText;
        this.meView = meView;
    }

    /**
     * Looks up four children in order, throwing NullPointerException with the first missing ID's
     * name. The average_text and me_text IDs are shared with CommunityEmissionsBinding but are found only
     * within this view.
     */
    public static MuscleKilometersBinding bind(View view) {
        int id = R.id.average_text;
        AppCompatTextView averageText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (averageText != null) {
            id = R.id.average_view;
            View averageView = ViewBindings.findChildViewById(view, id);
            if (averageView != null) {
                id = R.id.me_text;
                AppCompatTextView meText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (meText != null) {
                    id = R.id.me_view;
                    View meView = ViewBindings.findChildViewById(view, id);
                    if (meView != null) {
                        // The root cast waits until all four children are present, so a wrong root
                        // type shows up as ClassCastException only when every child exists.
                        return new MuscleKilometersBinding((LinearLayout) view, averageText, averageView,
                                meText, meView);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
