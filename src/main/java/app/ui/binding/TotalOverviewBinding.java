/*
 * Binds an overview block whose LinearLayout root holds a graphs container, a SelectorArrowView
 * and a subtitle text, looked up in that order. The root is reachable through both getRootView and
 * getRoot, which return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import de.solvaren.solvaren.views.SelectorArrowView;

import androidx.viewbinding.ViewBindings;

public final class TotalOverviewBinding {
    private final LinearLayout rootView;

    public final LinearLayout graphsLayout;

    public final SelectorArrowView selector;

    public final AppCompatTextView subtitle;

    private TotalOverviewBinding(LinearLayout rootView, LinearLayout graphsLayout,
            SelectorArrowView selector, AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.graphsLayout = graphsLayout;
        this.selector = selector;
        this.subtitle = subtitle;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TotalOverviewBinding bind(View view) {
        int id;
        id = R.id.totalOverviewGraphsLayout;
        LinearLayout graphsLayout = ViewBindings.findChildViewById(view, id);
        if (graphsLayout != null) {
            id = R.id.totalOverviewSelector;
            // If the view at this ID is not a SelectorArrowView, the assignment throws
            // ClassCastException instead of reaching the null check.
            SelectorArrowView selector = ViewBindings.findChildViewById(view, id);
            if (selector != null) {
                id = R.id.totalOverviewSubtitle;
                AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    return new TotalOverviewBinding((LinearLayout) view, graphsLayout, selector,
                            subtitle);
                }
            }
        }
        // Reached when any of the three lookups returns null. For example, a missing subtitle
        // leaves id at totalOverviewSubtitle, which the message then names.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
