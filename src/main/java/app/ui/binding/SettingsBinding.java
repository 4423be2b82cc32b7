/*
 * Builds the settings screen binding from the a_settings layout by composing ten nested section
 * bindings. inflate inflates the layout and passes the root to bind. For each section, in a fixed
 * order from battery optimization to wifi data, bind first finds the section root by ID and then
 * calls that section's own bind. A missing section root is reported by this class. The
 * contact-support, crash-report and FAQ bindings throw their own NullPointerException for a
 * missing child, which ends binding before later sections are examined. The finished object
 * exposes every section binding as a public field and the CoordinatorLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the CoordinatorLayout root of the settings screen and one binding per included section.
 * Instances come only from bind, because the constructor is private.
 */
public final class SettingsBinding {
    private final CoordinatorLayout rootView;

    public final SettingsBatteryOptimizationBinding batteryOptimizationLayout;

    public final ContactSupportBinding contactSupportLayout;

    public final SettingsCrashReportsBinding crashReportsLayout;

    public final FaqBinding faqLayout;

    public final ButtonContainerBinding infoLayout;

    public final LogoutButtonBinding logoutLayout;

    public final TitleAppBarBinding titleAppbarLayout;

    public final TrackingSwitchBinding trackerLayout;

    public final UserEmailBinding userLayout;

    public final WifiTransferBinding wifiDataLayout;

    private SettingsBinding(
            CoordinatorLayout rootView,
            SettingsBatteryOptimizationBinding batteryOptimizationLayout,
            ContactSupportBinding contactSupportLayout,
            SettingsCrashReportsBinding crashReportsLayout,
            FaqBinding faqLayout,
            ButtonContainerBinding infoLayout,
            LogoutButtonBinding logoutLayout,
            TitleAppBarBinding titleAppbarLayout,
            TrackingSwitchBinding trackerLayout,
            UserEmailBinding userLayout,
            WifiTransferBinding wifiDataLayout) {
        this.rootView = rootView;
        this.batteryOptimizationLayout = batteryOptimizationLayout;
        this.contactSupportLayout = contactSupportLayout;
        this.crashReportsLayout = crashReportsLayout;
        this.faqLayout = faqLayout;
        this.infoLayout = infoLayout;
        this.logoutLayout = logoutLayout;
        this.titleAppbarLayout = titleAppbarLayout;
        this.trackerLayout = trackerLayout;
        this.userLayout = userLayout;
        this.wifiDataLayout = wifiDataLayout;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Sections are checked in the listed order, and each nested bind runs as soon as its root is
     * found. Example: if faq_layout is absent, the battery, contact-support and crash-report
     * bindings have already been built, and the message names faq_layout.
     */
    public static SettingsBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.battery_optimization_layout;
            View batteryOptimizationLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryOptimizationLayout == null) {
                break missingId;
            }
            SettingsBatteryOptimizationBinding binding_batteryOptimizationLayout = SettingsBatteryOptimizationBinding.bind(batteryOptimizationLayout);

            id = R.id.contact_support_layout;
            View contactSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportLayout == null) {
                break missingId;
            }
            // ContactSupportBinding.bind casts this view to LinearLayout, so the included
            // contact-support root has to be one.
            ContactSupportBinding binding_contactSupportLayout = ContactSupportBinding.bind(contactSupportLayout);

            id = R.id.crash_reports_Layout;
            View crashReportsLayout = ViewBindings.findChildViewById(rootView, id);
            if (crashReportsLayout == null) {
                break missingId;
            }
            // The capital L in crash_reports_Layout, and likewise in wifi_data_Layout, is part of
            // the resource name and must match the layout's ID exactly.
            SettingsCrashReportsBinding binding_crashReportsLayout = SettingsCrashReportsBinding.bind(crashReportsLayout);

            id = R.id.faq_layout;
            View faqLayout = ViewBindings.findChildViewById(rootView, id);
            if (faqLayout == null) {
                break missingId;
            }
            // FaqBinding.bind looks up buttonContainer only inside this subtree. It therefore
            // cannot pick up the contact-support row's container, which has the same ID.
            FaqBinding binding_faqLayout = FaqBinding.bind(faqLayout);

            id = R.id.info_layout;
            View infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            ButtonContainerBinding binding_infoLayout = ButtonContainerBinding.bind(infoLayout);

            id = R.id.logout_layout;
            View logoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoutLayout == null) {
                break missingId;
            }
            LogoutButtonBinding binding_logoutLayout = LogoutButtonBinding.bind(logoutLayout);

            id = R.id.title_appbar_layout;
            View titleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleAppbarLayout == null) {
                break missingId;
            }
            TitleAppBarBinding binding_titleAppbarLayout = TitleAppBarBinding.bind(titleAppbarLayout);

            id = R.id.tracker_layout;
            View trackerLayout = ViewBindings.findChildViewById(rootView, id);
            if (trackerLayout == null) {
                break missingId;
            }
            TrackingSwitchBinding binding_trackerLayout = TrackingSwitchBinding.bind(trackerLayout);

            id = R.id.userLayout;
            View userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }
            UserEmailBinding binding_userLayout = UserEmailBinding.bind(userLayout);

            id = R.id.wifi_data_Layout;
            View wifiDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (wifiDataLayout == null) {
                break missingId;
            }
            WifiTransferBinding binding_wifiDataLayout = WifiTransferBinding.bind(wifiDataLayout);

            // The cast to CoordinatorLayout happens last, after all ten section bindings have been
            // built.
            return new SettingsBinding((CoordinatorLayout) rootView, binding_batteryOptimizationLayout,
                    binding_contactSupportLayout, binding_crashReportsLayout, binding_faqLayout,
                    binding_infoLayout, binding_logoutLayout, binding_titleAppbarLayout,
                    binding_trackerLayout, binding_userLayout, binding_wifiDataLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload passes no parent, so the inflated root gets no parent-derived layout params
     * and is not attached to anything.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // false is passed so that inflate returns the layout root rather than parent. Attaching,
        // when requested, is done by hand below.
        View root = inflater.inflate(R.layout.a_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
