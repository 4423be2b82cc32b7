/*
 * Binds the onboarding activity-permission layout to typed fields: a RelativeLayout root, a
 * content text and two buttons. inflate creates the view tree and then hands it to bind. bind
 * looks up each child by ID and fails on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionBinding {
    private final RelativeLayout rootView;

    public final MaterialButton activityPermissionButton;

    public final AppCompatTextView activityPermissionContent;

    public final MaterialButton skipPermissionButton;

    private ActivityPermissionBinding(RelativeLayout relativeLayout, MaterialButton materialButton, AppCompatTextView appCompatTextView, MaterialButton materialButton2) {
        this.rootView = relativeLayout;
        this.activityPermissionButton = materialButton;
        this.activityPermissionContent = appCompatTextView;
        this.skipPermissionButton = materialButton2;
    }

    /**
     * Looks children up in a fixed order: permission button, content text, skip button. It returns
     * only when all three are found. The root view must be a RelativeLayout, or the cast throws
     * ClassCastException.
     */
    public static ActivityPermissionBinding bind(View view) {
        String str;
        // i always holds the ID currently being looked up. If the content text is missing, i holds
        // activity_permission_content when the loop exits, and the message names that resource.
        int i = R.id.activity_permission_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.activity_permission_button);
        if (materialButton != null) {
            i = R.id.activity_permission_content;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.activity_permission_content);
            if (appCompatTextView != null) {
                i = R.id.skip_activity_permission_button;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.skip_activity_permission_button);
                if (materialButton2 != null) {
                    return new ActivityPermissionBinding((RelativeLayout)view, materialButton, appCompatTextView, materialButton2);
                }
            }
        }
        // Reached only through a failed lookup; the nested ifs return early on success.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static ActivityPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true it is added to viewGroup, which must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.f_onboarding_activity_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view passed to bind, typed as its RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
