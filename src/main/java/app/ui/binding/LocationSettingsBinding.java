/*
 * Binds the onboarding location-settings screen: a RelativeLayout with a settings button, a
 * content text view and a skip button. inflate builds it from
 * R.layout.f_onboarding_location_settings, attaches it if asked, and hands the root to bind. bind
 * looks up the three children in a fixed order and names the first missing one in its exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;

public final class LocationSettingsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton settingsButton;

    /**
     * This must be an AppCompatTextView or a subclass, because bind casts the found view to that
     * type.
     */
    @NonNull
    public final AppCompatTextView settingsContent;

    @NonNull
    public final MaterialButton skipButton;

    private LocationSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton settingsButton, @NonNull AppCompatTextView settingsContent,
            @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.settingsContent = settingsContent;
        this.skipButton = skipButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with attachToRoot false returns the new root; attaching is handled separately
        // below.
        View root = inflater.inflate(R.layout.f_onboarding_location_settings, parent, false);
        // The parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is looked up first. If both this button and settingsContent are absent, the
            // message names location_settings_button.
            id = R.id.location_settings_button;
            MaterialButton settingsButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.location_settings_content;
            // A view found under this id but of a different class throws ClassCastException here,
            // not the missing-view exception.
            AppCompatTextView settingsContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (settingsContent == null) {
                break missingId;
            }

            id = R.id.skip_location_settings_button;
            MaterialButton skipButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, so a wrong root type
            // appears only in otherwise complete layouts.
            return new LocationSettingsBinding((RelativeLayout) rootView, settingsButton,
                    settingsContent, skipButton);
        }
        // Only a break above reaches this line, so id always names a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
