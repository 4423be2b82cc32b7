/*
 * Binds the top-level auth screen: a CoordinatorLayout holding a chooser, a login form, a progress
 * bar and a progress overlay. Each of these is an included layout with its own binding class. bind
 * finds each included root by ID and immediately binds it through that class's bind. A missing
 * child at either level throws NullPointerException. inflate builds the tree from a_auth and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class AuthBinding {
    private final CoordinatorLayout rootView;

    public final AuthScreenBinding chooserLayout;

    public final LoginBinding loginLayout;

    public final RelativeRootBinding progressBarLayout;

    public final PermissionRootBinding progressBarOverlayLayout;

    private AuthBinding(CoordinatorLayout coordinatorLayout, AuthScreenBinding authScreenBinding, LoginBinding loginBinding, RelativeRootBinding relativeRootBinding, PermissionRootBinding permissionRootBinding) {
        this.rootView = coordinatorLayout;
        this.chooserLayout = authScreenBinding;
        this.loginLayout = loginBinding;
        this.progressBarLayout = relativeRootBinding;
        this.progressBarOverlayLayout = permissionRootBinding;
    }

    /**
     * Order matters for errors. Children are bound one after another, so a nested bind can throw
     * on its own missing view before later top-level IDs are checked. For example, a chooser
     * lacking its headline fails inside AuthScreenBinding.bind even if login_layout is also
     * absent.
     */
    public static AuthBinding bind(View view) {
        String str;
        // Records the ID being sought so the thrown message can name the first missing top-level
        // child.
        int i = R.id.chooser_layout;
        View chooserView = ViewBindings.findChildViewById(view, R.id.chooser_layout);
        if (chooserView != null) {
            AuthScreenBinding chooserBinding = AuthScreenBinding.bind(chooserView);
            i = R.id.login_layout;
            View loginView = ViewBindings.findChildViewById(view, R.id.login_layout);
            if (loginView != null) {
                LoginBinding loginBinding = LoginBinding.bind(loginView);
                i = R.id.progress_bar_layout;
                View progressView = ViewBindings.findChildViewById(view, R.id.progress_bar_layout);
                if (progressView != null) {
                    RelativeRootBinding progressBinding = RelativeRootBinding.bind(progressView);
                    i = R.id.progress_bar_overlay_layout;
                    View overlayView = ViewBindings.findChildViewById(view, R.id.progress_bar_overlay_layout);
                    if (overlayView != null) {
                        // The overlay binding is created inline; the root must be a
                        // CoordinatorLayout or the cast throws.
                        return new AuthBinding((CoordinatorLayout)view, chooserBinding, loginBinding, progressBinding, PermissionRootBinding.bind(overlayView));
                    }
                }
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static AuthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and added afterwards. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.a_auth, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Convenience overload with no parent. The returned root has no parent view until the caller
     * adds it.
     */
    public static AuthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root that was passed to bind.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
