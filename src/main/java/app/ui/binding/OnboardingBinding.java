/*
 * Inflates the onboarding layout and exposes its RelativeLayout root, a TabLayout and a
 * ViewPager2. Both inflate overloads end in bind. bind requires tab_layout and then view_Pager,
 * and it builds the instance only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding {
    private final RelativeLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    private OnboardingBinding(final RelativeLayout rootView, final TabLayout tabLayout,
            final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OnboardingBinding inflate(final LayoutInflater inflater) {
        // With a null parent and no attach, the root receives no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach is done by hand after inflating, so bind receives the inflated root. Attaching
        // with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.a_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(final View rootView) {
        int id = R.id.tab_layout;
        final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout != null) {
            id = R.id.view_Pager;
            final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_Pager);
            if (viewPager != null) {
                return new OnboardingBinding((RelativeLayout) rootView, tabLayout, viewPager);
            }
        }
        // Example: with tab_layout found and view_Pager missing, id holds R.id.view_Pager, and the
        // message names it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
