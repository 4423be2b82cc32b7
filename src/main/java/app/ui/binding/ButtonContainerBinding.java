/*
 * Binds a LinearLayout root that holds a button container and an info arrow image, giving typed
 * access to both. getRootView and getRoot return the same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonContainerBinding {
    private final LinearLayout rootView;

    public final RelativeLayout buttonContainer;

    public final ImageView infoRightArrow;

    private ButtonContainerBinding(LinearLayout rootView, RelativeLayout buttonContainer,
            ImageView infoRightArrow) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.infoRightArrow = infoRightArrow;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonContainerBinding bind(View view) {
        // id is overwritten before each lookup, so if only infoRightArrow is missing, the
        // exception names infoRightArrow and not buttonContainer. The second lookup runs only
        // after the first one succeeds.
        int id;
        id = R.id.buttonContainer;
        RelativeLayout buttonContainer = ViewBindings.findChildViewById(view, id);
        if (buttonContainer != null) {
            id = R.id.infoRightArrow;
            ImageView infoRightArrow = ViewBindings.findChildViewById(view, id);
            if (infoRightArrow != null) {
                return new ButtonContainerBinding((LinearLayout) view, buttonContainer,
                        infoRightArrow);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
