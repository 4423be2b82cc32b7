/*
 * Binds a record list section: a RecyclerView, a SelectorArrowView selector and a subtitle text
 * view under a LinearLayout root. bind resolves them in that order and fails fast on the first
 * absent one, with a NullPointerException naming its ID. RecordOverviewBinding calls this bind on
 * its ranking_layout child, so a failure here surfaces while that larger layout is being bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;
import de.solvaren.solvaren.views.SelectorArrowView;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class RecordListBinding {
    private final LinearLayout rootView;

    /**
     * The RecyclerView is exposed exactly as found. bind sets no adapter or layout manager on it,
     * which is left to the caller.
     */
    public final RecyclerView recordRecycler;

    public final SelectorArrowView statisticsRecordOverviewSelector;

    public final AppCompatTextView statisticsRecordSubtitle;

    private RecordListBinding(
            LinearLayout rootView,
            RecyclerView recordRecycler,
            SelectorArrowView statisticsRecordOverviewSelector,
            AppCompatTextView statisticsRecordSubtitle) {
        this.rootView = rootView;
        this.recordRecycler = recordRecycler;
        this.statisticsRecordOverviewSelector = statisticsRecordOverviewSelector;
        this.statisticsRecordSubtitle = statisticsRecordSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup assigns id before searching, so the message after the labeled block names the
     * view that was null. Example: if the recycler is present but the selector is absent, the
     * break leaves id at statisticsRecordOverviewSelector, and that name is reported.
     */
    public static RecordListBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.record_recycler;
            RecyclerView recordRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recordRecycler == null) {
                break missingId;
            }

            id = R.id.statisticsRecordOverviewSelector;
            SelectorArrowView statisticsRecordOverviewSelector = ViewBindings.findChildViewById(rootView, id);
            if (statisticsRecordOverviewSelector == null) {
                break missingId;
            }

            id = R.id.statisticsRecordSubtitle;
            AppCompatTextView statisticsRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (statisticsRecordSubtitle == null) {
                break missingId;
            }

            return new RecordListBinding((LinearLayout) rootView, recordRecycler,
                    statisticsRecordOverviewSelector, statisticsRecordSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
