/*
 * Binds a summary overview: a heading text view, a nested total-overview section and a content
 * container under a LinearLayout root. bind finds the three children in that order. It wraps the
 * ranking_layout child with TotalOverviewBinding.bind before moving on. The first ID it cannot
 * find is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class SummaryOverviewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView bannerHeading;

    public final TotalOverviewBinding rankingLayout;

    public final LinearLayout summaryOverviewContent;

    private SummaryOverviewBinding(
            LinearLayout rootView,
            AppCompatTextView bannerHeading,
            TotalOverviewBinding rankingLayout,
            LinearLayout summaryOverviewContent) {
        this.rootView = rootView;
        this.bannerHeading = bannerHeading;
        this.rankingLayout = rankingLayout;
        this.summaryOverviewContent = summaryOverviewContent;
    }

    public static SummaryOverviewBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.bannerHeading;
            AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
            if (bannerHeading == null) {
                break missingId;
            }

            // This is the same ranking_layout ID used in the record overview, but here the subtree
            // is bound as a total overview. Which binding applies depends on the enclosing layout,
            // not on the ID.
            id = R.id.ranking_layout;
            View rankingLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankingLayout == null) {
                break missingId;
            }
            TotalOverviewBinding binding_rankingLayout = TotalOverviewBinding.bind(rankingLayout);

            id = R.id.summary_overview_content;
            // This is checked last. If it is missing, the nested binding built above is discarded
            // when the exception is thrown.
            LinearLayout summaryOverviewContent = ViewBindings.findChildViewById(rootView, id);
            if (summaryOverviewContent == null) {
                break missingId;
            }

            return new SummaryOverviewBinding((LinearLayout) rootView, bannerHeading,
                    binding_rankingLayout, summaryOverviewContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
