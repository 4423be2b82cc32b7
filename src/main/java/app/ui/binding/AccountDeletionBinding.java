/*
 * Wraps an already inflated account-deletion layout whose root is a RelativeLayout. It holds a
 * delete button and a nested divider binding. Instances come only from bind, which looks up each
 * required child beneath the root, wraps the divider through DividerVerticalBinding.bind, and
 * throws if any child is absent. The caller must supply an inflated root, because this class never
 * inflates a layout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;

public final class AccountDeletionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final DividerVerticalBinding divider;

    /**
     * The constructor is private, so bind is the only way to build an instance and every stored
     * reference has passed its null check first.
     */
    private AccountDeletionBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton deleteButton,
            @NonNull DividerVerticalBinding divider) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDeletionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below.
        // At that point id still holds the lookup that failed.
        missingId: {
            id = R.id.account_deletion_button;
            MaterialButton deleteButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.account_deletion_divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The divider container found above is handed to DividerVerticalBinding.bind, and any
            // exception from that call propagates out of this method unchanged.
            DividerVerticalBinding binding_divider = DividerVerticalBinding.bind(divider);

            // The root is cast only after both lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException even though every child was found.
            return new AccountDeletionBinding((RelativeLayout) rootView, deleteButton,
                    binding_divider);
        }
        // getResourceName expands the failing id into its full package:id/name form. For example,
        // when only the divider is absent, the message ends in id/account_deletion_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
