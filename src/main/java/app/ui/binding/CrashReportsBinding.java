/*
 * Binds the onboarding crash-reports screen, a RelativeLayout holding an enable button and a skip
 * button. inflate builds it from R.layout.f_onboarding_crash_reports, attaches it to the parent if
 * asked, and hands the root to bind. bind requires both buttons before it constructs the binding.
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

public final class CrashReportsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton enableButton;

    @NonNull
    public final MaterialButton skipButton;

    /**
     * The constructor is private and every field is final, so each binding refers to the same
     * views for its whole lifetime.
     */
    private CrashReportsBinding(@NonNull RelativeLayout rootView,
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
    public static CrashReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root itself, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.f_onboarding_crash_reports, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrashReportsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is checked first. If neither button exists, the message names
            // enable_crash_reports_button.
            id = R.id.enable_crash_reports_button;
            MaterialButton enableButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (enableButton == null) {
                break missingId;
            }

            // This is reached only if the enable button was found, so a failure here always
            // reports skip_crash_report_button.
            id = R.id.skip_crash_report_button;
            MaterialButton skipButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // lookups have succeeded.
            return new CrashReportsBinding((RelativeLayout) rootView, enableButton, skipButton);
        }
        // The resource name comes from the view's own Resources, so it matches the package the
        // layout was inflated from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
