/*
 * Binds the battery-optimization screen built from R.layout.a_battery_optimization, a
 * RelativeLayout with an optimization button, a FAQ footer text and a nested title app bar. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument form
 * inflates, attaches if asked, and passes the root to bind. bind resolves the button and footer
 * directly, then finds the app-bar container and wraps it with TitleAppBarBinding.bind before
 * constructing the result.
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

public final class BatteryOptimizationFaqBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton optimizationButton;

    @NonNull
    public final AppCompatTextView faqFooter;

    /**
     * This field holds a nested binding rather than a view, so callers reach the app bar's
     * contents through it.
     */
    @NonNull
    public final TitleAppBarBinding titleAppBar;

    private BatteryOptimizationFaqBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton optimizationButton, @NonNull AppCompatTextView faqFooter,
            @NonNull TitleAppBarBinding titleAppBar) {
        this.rootView = rootView;
        this.optimizationButton = optimizationButton;
        this.faqFooter = faqFooter;
        this.titleAppBar = titleAppBar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BatteryOptimizationFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout parameters are not turned into LayoutParams.
        // Because attachToParent is false, the addView branch is never reached, so this overload
        // cannot hit the null-parent failure.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryOptimizationFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.a_battery_optimization, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryOptimizationFaqBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // BatteryOptimizationBinding looks up the same id under a different root. Each lookup
            // searches only beneath the root it is given, so the two bindings do not interfere.
            id = R.id.battery_optimization_button;
            MaterialButton optimizationButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optimizationButton == null) {
                break missingId;
            }

            id = R.id.battery_optimization_faq_footer;
            AppCompatTextView faqFooter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (faqFooter == null) {
                break missingId;
            }

            // Here only the existence of this container is checked. Checking what it contains is
            // left to TitleAppBarBinding.bind, called next.
            id = R.id.title_appbar_layout;
            View titleAppBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleAppBar == null) {
                break missingId;
            }
            // Any exception thrown by TitleAppBarBinding.bind propagates out of this method and
            // bypasses the missing-view message below.
            TitleAppBarBinding binding_titleAppBar = TitleAppBarBinding.bind(titleAppBar);

            return new BatteryOptimizationFaqBinding((RelativeLayout) rootView, optimizationButton,
                    faqFooter, binding_titleAppBar);
        }
        // id holds whichever of the three direct lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
