/*
 * Binds the onboarding notification-permission screen: a RelativeLayout with a permission button,
 * a content text view and a skip button. inflate builds it from
 * R.layout.f_onboarding_notification_permission, attaches it to the parent if asked, and then runs
 * bind. bind requires all three children in a fixed order and throws an exception naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import de.solvaren.epflpanel.R;

public final class NotificationPermissionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton permissionButton;

    /**
     * This must be an AppCompatTextView or a subclass; otherwise the cast in bind fails before the
     * null check.
     */
    @NonNull
    public final AppCompatTextView permissionContent;

    @NonNull
    public final MaterialButton skipButton;

    private NotificationPermissionBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton permissionButton,
            @NonNull AppCompatTextView permissionContent,
            @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.permissionButton = permissionButton;
        this.permissionContent = permissionContent;
        this.skipButton = skipButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root, which is what bind needs, and the
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.f_onboarding_notification_permission, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPermissionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is the first lookup. If all three children are absent, the message names
            // notification_permission_button.
            id = R.id.notification_permission_button;
            MaterialButton permissionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }

            id = R.id.notification_permission_content;
            // This is reached only if the permission button was found, so a failure here reports
            // notification_permission_content.
            AppCompatTextView permissionContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (permissionContent == null) {
                break missingId;
            }

            id = R.id.skip_notification_permission_button;
            // This is checked last, so it is reported only when the button and the content text
            // are both present.
            MaterialButton skipButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all three
            // lookups have passed.
            return new NotificationPermissionBinding((RelativeLayout) rootView, permissionButton,
                    permissionContent, skipButton);
        }
        // id holds the lookup whose null result triggered the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
