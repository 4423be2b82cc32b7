/*
 * Inflates the onboarding welcome page and binds its RelativeLayout root and its single
 * MaterialButton. Only the three-argument inflate exists. It calls bind, which throws immediately
 * if welcome_button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class WelcomeBinding {
    private final RelativeLayout rootView;

    public final MaterialButton welcomeButton;

    private WelcomeBinding(final RelativeLayout rootView, final MaterialButton welcomeButton) {
        this.rootView = rootView;
        this.welcomeButton = welcomeButton;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach is done by hand after inflating, so bind always receives the inflated root, never
        // parent. Attaching with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.f_onboarding_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeBinding bind(final View rootView) {
        final MaterialButton welcomeButton = ViewBindings.findChildViewById(rootView, R.id.welcome_button);
        if (welcomeButton == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.welcome_button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast only after the button was found; a root that is not a RelativeLayout throws
        // ClassCastException.
        return new WelcomeBinding((RelativeLayout) rootView, welcomeButton);
    }
}
