/*
 * Binds a record overview made of a banner, a heading, a nested record list and a content
 * container. bind looks up four children of the root in turn. It hands the ranking_layout child to
 * RecordListBinding.bind, so that section's three views are checked and reported there. The result
 * exposes the nested binding as rankingLayout rather than as the raw view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class RecordOverviewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout banner;

    public final AppCompatTextView bannerHeading;

    public final RecordListBinding rankingLayout;

    public final LinearLayout recordOverviewContent;

    private RecordOverviewBinding(
            LinearLayout rootView,
            RelativeLayout banner,
            AppCompatTextView bannerHeading,
            RecordListBinding rankingLayout,
            LinearLayout recordOverviewContent) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerHeading = bannerHeading;
        this.rankingLayout = rankingLayout;
        this.recordOverviewContent = recordOverviewContent;
    }

    public static RecordOverviewBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.banner;
            RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bannerHeading;
            AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
            if (bannerHeading == null) {
                break missingId;
            }

            id = R.id.ranking_layout;
            // This is fetched as a plain View because only its presence is checked here. Its type
            // and contents are validated by RecordListBinding.bind.
            View rankingLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankingLayout == null) {
                break missingId;
            }
            // If a view inside the ranking layout is missing, RecordListBinding.bind throws its
            // own NullPointerException at once, and the record_overview_content lookup below never
            // runs.
            RecordListBinding binding_rankingLayout = RecordListBinding.bind(rankingLayout);

            id = R.id.record_overview_content;
            LinearLayout recordOverviewContent = ViewBindings.findChildViewById(rootView, id);
            if (recordOverviewContent == null) {
                break missingId;
            }

            return new RecordOverviewBinding((LinearLayout) rootView, banner, bannerHeading,
                    binding_rankingLayout, recordOverviewContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
