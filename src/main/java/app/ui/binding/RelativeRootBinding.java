/*
 * Wraps a view that must be a non-null RelativeLayout. No children are looked up, so bind performs
 * only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeRootBinding {
    @NonNull
    private final RelativeLayout rootView;

    private RelativeRootBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeRootBinding bind(@NonNull View rootView) {
        // A null argument raises NullPointerException with the message rootView. This and the cast
        // are the only checks bind makes.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new RelativeRootBinding((RelativeLayout) rootView);
    }
}
