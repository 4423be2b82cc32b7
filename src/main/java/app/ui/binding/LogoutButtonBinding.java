/*
 * Wraps a RelativeLayout root and resolves its logout MaterialButton, failing fast with a
 * NullPointerException that names the missing ID when the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class LogoutButtonBinding {
    private final RelativeLayout rootView;

    public final MaterialButton logoutButton;

    private LogoutButtonBinding(RelativeLayout rootView, MaterialButton logoutButton) {
        this.rootView = rootView;
        this.logoutButton = logoutButton;
    }

    public static LogoutButtonBinding bind(View view) {
        int id;
        id = R.id.logoutButton;
        MaterialButton logoutButton = ViewBindings.findChildViewById(view, id);
        if (logoutButton == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast is reached only after the button is found; a root that is not a RelativeLayout
        // throws ClassCastException here.
        return new LogoutButtonBinding((RelativeLayout) view, logoutButton);
    }
}
