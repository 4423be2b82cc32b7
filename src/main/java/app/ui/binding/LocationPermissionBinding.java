/*
 * Binds the onboarding location-permission screen, a RelativeLayout with an enable button and a
 * skip button. inflate builds it from R.layout.f_onboarding_location_permission, attaches it to
 * the parent if asked, and passes the root to bind. bind checks both buttons in order before it
 * constructs the binding.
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

public final class LocationPermissionBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is assigned from the view found under location_permission_button.
     */
    @NonNull
    public final MaterialButton enableButton;

    @NonNull
    public final MaterialButton skipButton;

    private LocationPermissionBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton enableButton, @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.enableButton = enableButton;
        this.skipButton = skipButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the return value is the inflated root; a non-null parent
        // still supplies LayoutParams.
        View root = inflater.inflate(R.layout.f_onboarding_location_permission, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPermissionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is the first lookup. If both buttons are absent, the exception names
            // location_permission_button.
            id = R.id.location_permission_button;
            MaterialButton enableButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (enableButton == null) {
                break missingId;
            }

            // A failure here can only mean the skip button is missing, because the enable button
            // was already found.
            id = R.id.skip_location_permission_button;
            MaterialButton skipButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise this cast throws ClassCastException
            // after both lookups succeed.
            return new LocationPermissionBinding((RelativeLayout) rootView, enableButton,
                    skipButton);
        }
        // id here is the resource that was being looked up when the block was broken out of.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
