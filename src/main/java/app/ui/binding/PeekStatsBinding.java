/*
 * Holds the three summary texts of a story peek: count, distance and duration. StoryPeekBinding
 * passes its peek_storyline_layout container to bind. bind finds the texts in that order and
 * builds the holder, or throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class PeekStatsBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView peekCount;

    public final AppCompatTextView peekDistance;

    public final AppCompatTextView peekDuration;

    private PeekStatsBinding(LinearLayout rootView, AppCompatTextView peekCount,
            AppCompatTextView peekDistance, AppCompatTextView peekDuration) {
        this.rootView = rootView;
        this.peekCount = peekCount;
        this.peekDistance = peekDistance;
        this.peekDuration = peekDuration;
    }

    public static PeekStatsBinding bind(View view) {
        int id = R.id.peek_count;
        AppCompatTextView peekCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (peekCount != null) {
            id = R.id.peek_distance;
            AppCompatTextView peekDistance = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (peekDistance != null) {
                id = R.id.peek_duration;
                AppCompatTextView peekDuration = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (peekDuration != null) {
                    return new PeekStatsBinding((LinearLayout) view, peekCount, peekDistance, peekDuration);
                }
            }
        }
        // id is the ID of the lookup that failed. For example, it is R.id.peek_distance when
        // peek_count was found but the distance text was not, and peek_duration is never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
