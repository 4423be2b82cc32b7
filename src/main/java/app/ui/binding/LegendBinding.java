/*
 * Wraps a legend container with no looked-up children; bind only rejects null and casts the view
 * to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LegendBinding {
    private final LinearLayout rootView;

    private LegendBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LegendBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LegendBinding((LinearLayout) rootView);
    }
}
