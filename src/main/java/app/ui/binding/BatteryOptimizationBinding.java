/*
 * Binds the onboarding battery-optimization screen: a RelativeLayout root with an optimization
 * button, a footer text view and a skip button. inflate builds it from
 * R.layout.f_onboarding_battery_optimization, attaches it if asked, and then runs bind. bind looks
 * up the three children in a fixed order and throws an exception that names the first one it
 * cannot find.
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

public final class BatteryOptimizationBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton optimizationButton;

    /**
     * Typed as AppCompatTextView, so the layout element must be that class or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final AppCompatTextView contentFooter;

    @NonNull
    public final MaterialButton skipButton;

    private BatteryOptimizationBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton optimizationButton, @NonNull AppCompatTextView contentFooter,
            @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.optimizationButton = optimizationButton;
        this.contentFooter = contentFooter;
        this.skipButton = skipButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root; the parent only
        // contributes LayoutParams.
        View root = inflater.inflate(R.layout.f_onboarding_battery_optimization, parent, false);
        // A true flag requires a non-null parent, because addView would otherwise be called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryOptimizationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // Lookups run in this order. If both this button and the skip button are missing, the
            // message names battery_optimization_button, because the first failure ends the
            // search.
            id = R.id.battery_optimization_button;
            MaterialButton optimizationButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optimizationButton == null) {
                break missingId;
            }

            id = R.id.battery_optimization_content_footer;
            // The cast comes before the null check. A null result casts harmlessly, but a found
            // view of another class throws ClassCastException instead of the missing-view message.
            AppCompatTextView contentFooter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentFooter == null) {
                break missingId;
            }

            id = R.id.skip_battery_optimization_button;
            MaterialButton skipButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The root cast runs last, so a root of the wrong type is reported only when all three
            // children were found.
            return new BatteryOptimizationBinding((RelativeLayout) rootView, optimizationButton,
                    contentFooter, skipButton);
        }
        // This line is reached only through a break above, with id set to the single lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
