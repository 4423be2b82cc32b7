/*
 * Wraps a view whose only requirement is that it be a non-null FrameLayout. No children are looked
 * up, so bind performs just a null check and a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameRootBinding {
    @NonNull
    private final FrameLayout rootView;

    private FrameRootBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRootBinding bind(@NonNull View rootView) {
        // With no child lookups, this check and the cast are the only validation. A null argument
        // raises NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException. LoginBinding passes its
        // forgot-password container through here.
        return new FrameRootBinding((FrameLayout) rootView);
    }
}
