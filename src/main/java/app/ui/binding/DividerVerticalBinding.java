/*
 * Wraps a single divider view, which serves both as root and as content.
 */
package app.ui.binding;

import android.view.View;

public final class DividerVerticalBinding {
    private final View rootView;

    public final View contentView;

    private DividerVerticalBinding(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    /**
     * Null input throws NullPointerException with the message rootView; otherwise both fields hold
     * the same view.
     */
    public static DividerVerticalBinding bind(View view) {
        if (view != null) {
            return new DividerVerticalBinding(view, view);
        }
        throw new NullPointerException("rootView");
    }
}
