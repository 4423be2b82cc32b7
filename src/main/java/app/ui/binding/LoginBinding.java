/*
 * Binds the login screen, a LinearLayout with an image, email and password fields, a submit
 * button, and a forgot-password container wrapped as a FrameRootBinding. bind finds the five
 * children in a fixed order, wraps the container, and passes everything to the private
 * constructor. The constructor stores the views under field names that differ from their lookup
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.solvaren.epflpanel.R;

public final class LoginBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView authImage;

    @NonNull
    public final TextInputEditText emailField;

    /**
     * This holds a FrameRootBinding, so the forgot_password_layout view must be a FrameLayout; its
     * children are not checked.
     */
    @NonNull
    public final FrameRootBinding passwordResetLayout;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputEditText passwordField;

    /**
     * Parameter names follow the lookups, while the fields use other names: emailEdit becomes
     * emailField, forgotPasswordLayout becomes passwordResetLayout, loginButton becomes
     * submitButton, and passwordEdit becomes passwordField.
     */
    private LoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView authImage,
            @NonNull TextInputEditText emailEdit,
            @NonNull FrameRootBinding forgotPasswordLayout, @NonNull MaterialButton loginButton,
            @NonNull TextInputEditText passwordEdit) {
        this.rootView = rootView;
        this.authImage = authImage;
        this.emailField = emailEdit;
        this.passwordResetLayout = forgotPasswordLayout;
        this.submitButton = loginButton;
        this.passwordField = passwordEdit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is the first of five lookups. If several children are missing, the message
            // names a_auth_image, because the search stops at the first failure.
            id = R.id.a_auth_image;
            ImageView authImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (authImage == null) {
                break missingId;
            }

            id = R.id.email_edit;
            // The cast comes before the null check, so a found view that is not a
            // TextInputEditText throws ClassCastException.
            TextInputEditText emailEdit = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = R.id.forgot_password_layout;
            View forgotPasswordLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordLayout == null) {
                break missingId;
            }
            // The null check inside FrameRootBinding.bind cannot fire here, because the branch
            // above already left on null. That leaves its FrameLayout cast as the real constraint.
            FrameRootBinding binding_forgotPasswordLayout = FrameRootBinding.bind(forgotPasswordLayout);

            id = R.id.login_button;
            MaterialButton loginButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            // The password field is checked last, so it is reported only when the image, email
            // field, container and button were all found.
            id = R.id.password_edit;
            TextInputEditText passwordEdit = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after every child lookup has
            // succeeded.
            return new LoginBinding((LinearLayout) rootView, authImage, emailEdit,
                    binding_forgotPasswordLayout, loginButton, passwordEdit);
        }
        // The id here is whichever of the five lookups returned null, expanded to its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
