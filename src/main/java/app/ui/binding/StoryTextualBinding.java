/*
 * Wraps a RelativeLayout that contains one nested block, story_textual_layout, and hands that
 * block to TripDetailsBinding. bind needs only a single lookup, so it checks it directly rather
 * than tracking an id variable. It throws NullPointerException with the block's resource name when
 * the block is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class StoryTextualBinding {
    private final RelativeLayout rootView;

    public final TripDetailsBinding storyTextual;

    private StoryTextualBinding(RelativeLayout rootView, TripDetailsBinding storyTextual) {
        this.rootView = rootView;
        this.storyTextual = storyTextual;
    }

    public static StoryTextualBinding bind(View view) {
        View story_textual_layout = ViewBindings.findChildViewById(view, R.id.story_textual_layout);
        if (story_textual_layout == null) {
            String missingId = view.getResources().getResourceName(R.id.story_textual_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any exception from TripDetailsBinding.bind passes straight out of this method, before
        // the root is cast.
        TripDetailsBinding storyTextual = TripDetailsBinding.bind(story_textual_layout);
        return new StoryTextualBinding((RelativeLayout) view, storyTextual);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
