/*
 * Wraps a view that must be a non-null RelativeLayout. No children are looked up, so bind performs
 * only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class PermissionRootBinding {
    @NonNull
    private final RelativeLayout rootView;

    private PermissionRootBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionRootBinding bind(@NonNull View rootView) {
        // This check is the only validation besides the cast; a null argument raises
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new PermissionRootBinding((RelativeLayout) rootView);
    }
}
