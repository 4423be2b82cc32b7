/*
 * Binds the date-range picker layout: a LinearLayout holding a date list, a tab bar and a pager.
 * inflate builds the tree from f_date_range_picker and passes it to bind. bind looks up the three
 * children and throws NullPointerException naming the first missing ID. getRoot returns the bound
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class DateRangeBinding {
    private final LinearLayout rootView;

    /**
     * These references point into the bound tree; this class does not configure adapters or link
     * the tabs to the pager.
     */
    public final RecyclerView dateList;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private DateRangeBinding(LinearLayout linearLayout, RecyclerView recyclerView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.dateList = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    /**
     * Checks the recycler, then the tabs, then the pager. A cast throws ClassCastException if an
     * ID exists but holds a different view type.
     */
    public static DateRangeBinding bind(View view) {
        String str;
        // Keeps the ID being sought, so the message names the first child that is absent.
        int i = R.id.date_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.date_recycler);
        if (recyclerView != null) {
            i = R.id.date_tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.date_tab_layout);
            if (tabLayout != null) {
                i = R.id.date_view_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.date_view_pager);
                if (viewPager2 != null) {
                    return new DateRangeBinding((LinearLayout)view, recyclerView, tabLayout, viewPager2);
                }
            }
        }
        // Runs only after a failed lookup; success returns from inside the innermost if.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static DateRangeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching and added only when attachToParent is true; viewGroup must then be
        // non-null. bind runs on the new root either way.
        View inflate = layoutInflater.inflate(R.layout.f_date_range_picker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
