/*
 * Binds a settings row that holds a single SwitchCompat under a LinearLayout root, giving callers
 * the switch as a typed field and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class SettingsCrashReportsBinding {
    private final LinearLayout rootView;

    public final SwitchCompat crashReportsSwitch;

    private SettingsCrashReportsBinding(LinearLayout rootView, SwitchCompat crashReportsSwitch) {
        this.rootView = rootView;
        this.crashReportsSwitch = crashReportsSwitch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With only one child to find, no labeled block is needed. The ID is checked directly, and a
     * missing switch throws a NullPointerException naming crashReportsSwitch before the root is
     * cast.
     */
    public static SettingsCrashReportsBinding bind(View rootView) {
        int id = R.id.crashReportsSwitch;
        SwitchCompat crashReportsSwitch = ViewBindings.findChildViewById(rootView, id);
        if (crashReportsSwitch == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SettingsCrashReportsBinding((LinearLayout) rootView, crashReportsSwitch);
    }
}
