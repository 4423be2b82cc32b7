/*
 * Holds one root view and exposes no child references.
 */
package app.ui.binding;

import android.view.View;

public final class RootViewBinding {
    private final View rootView;

    private RootViewBinding(View view) {
        this.rootView = view;
    }

    /**
     * Rejects null with NullPointerException("rootView"); any non-null view is accepted.
     */
    public static RootViewBinding bind(View view) {
        if (view != null) {
            return new RootViewBinding(view);
        }
        throw new NullPointerException("rootView");
    }
}
