/*
 * Wraps a LinearLayout root and resolves its single Wi-Fi-only transfer switch, failing with a
 * NullPointerException that names the switch's resource ID when the switch cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class WifiTransferBinding {
    private final LinearLayout rootView;

    public final SwitchCompat wifiTransferOnlySwitch;

    private WifiTransferBinding(LinearLayout rootView, SwitchCompat wifiTransferOnlySwitch) {
        this.rootView = rootView;
        this.wifiTransferOnlySwitch = wifiTransferOnlySwitch;
    }

    public static WifiTransferBinding bind(View view) {
        int id;
        id = R.id.wifiTransferOnlySwitch;
        // The lookup searches the root's descendants by ID; a view of another type at that ID
        // throws ClassCastException on assignment.
        SwitchCompat wifiTransferOnlySwitch = ViewBindings.findChildViewById(view, id);
        if (wifiTransferOnlySwitch == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new WifiTransferBinding((LinearLayout) view, wifiTransferOnlySwitch);
    }
}
