/*
 * Binds a LinearLayout that holds a login button and a register button. AuthScreenBinding uses it
 * for its nested chooser block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class LoginRegisterBinding {
    private final LinearLayout rootView;

    public final MaterialButton loginButton;

    public final MaterialButton registerButton;

    private LoginRegisterBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2) {
        this.rootView = linearLayout;
        this.loginButton = materialButton;
        this.registerButton = materialButton2;
    }

    /**
     * Looks up the login button, then the register button, and throws NullPointerException naming
     * the first missing one. For example, if register_button is absent, the message names
     * register_button.
     */
    public static LoginRegisterBinding bind(View view) {
        String str;
        int i = R.id.login_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.login_button);
        if (materialButton != null) {
            i = R.id.register_button;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.register_button);
            if (materialButton2 != null) {
                // The bound view must be a LinearLayout or the cast throws.
                return new LoginRegisterBinding((LinearLayout)view, materialButton, materialButton2);
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
