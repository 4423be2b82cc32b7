/*
 * Binds a LinearLayout that contains one RecyclerView, from a view the caller already inflated;
 * InfoBinding uses it for its status section. With a single required child there is no ID to
 * track, so bind checks the one lookup and throws at once if it fails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class PreferenceListBinding {
    private final LinearLayout rootView;

    public final RecyclerView preferenceRecyclerView;

    private PreferenceListBinding(final LinearLayout rootView,
            final RecyclerView preferenceRecyclerView) {
        this.rootView = rootView;
        this.preferenceRecyclerView = preferenceRecyclerView;
    }

    public static PreferenceListBinding bind(final View rootView) {
        final RecyclerView preferenceRecyclerView = ViewBindings.findChildViewById(rootView, R.id.preferenceRecyclerView);
        if (preferenceRecyclerView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.preferenceRecyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the child is found, so a missing RecyclerView is reported
        // before a wrong root type would be.
        return new PreferenceListBinding((LinearLayout) rootView, preferenceRecyclerView);
    }
}
