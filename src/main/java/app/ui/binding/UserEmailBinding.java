/*
 * Wraps a RelativeLayout root and resolves the single text view for the user email, throwing a
 * NullPointerException with its resource name if that view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class UserEmailBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView userEmail;

    private UserEmailBinding(RelativeLayout rootView, AppCompatTextView userEmail) {
        this.rootView = rootView;
        this.userEmail = userEmail;
    }

    public static UserEmailBinding bind(View view) {
        int id;
        id = R.id.user_email;
        AppCompatTextView userEmail = ViewBindings.findChildViewById(view, id);
        if (userEmail == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup, so a wrong root type surfaces as ClassCastException only
        // when the text view exists.
        return new UserEmailBinding((RelativeLayout) view, userEmail);
    }
}
