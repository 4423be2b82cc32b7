/*
 * Binds the onboarding "all set" screen, a RelativeLayout holding a single required button.
 * inflate builds the view tree from R.layout.f_onboarding_all_set, optionally attaches it to the
 * parent, and passes the new root to bind. bind checks that the button exists before constructing
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;

public final class AllSetBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton allSetButton;

    private AllSetBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton allSetButton) {
        this.rootView = rootView;
        this.allSetButton = allSetButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AllSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build LayoutParams from
        // that parent without attaching. It also makes inflate return the new root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.f_onboarding_all_set, parent, false);
        // When attachToParent is true, the parent must be non-null; with a null parent, addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllSetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is the only required view, so whenever bind throws, the message names
            // all_set_button.
            id = R.id.all_set_button;
            MaterialButton allSetButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (allSetButton == null) {
                break missingId;
            }

            // If the found button is not a MaterialButton, the cast above throws
            // ClassCastException rather than the missing-view exception.
            return new AllSetBinding((RelativeLayout) rootView, allSetButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
