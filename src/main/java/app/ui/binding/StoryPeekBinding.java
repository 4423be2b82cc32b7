/*
 * Binds the story peek screen: a bottom content area, previous and next arrows, a recycler list, a
 * no-data block and two nested summary blocks. bind walks eight IDs in order. For no_data_layout,
 * peek_story_layout and peek_storyline_layout, it hands the found container to NoDataRootBinding,
 * StoryTextualBinding or PeekStatsBinding, whose own checks run at once. The first failure
 * anywhere in that chain throws, so a returned holder has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class StoryPeekBinding {
    private final LinearLayout rootView;

    public final CoordinatorLayout bottomContent;

    /**
     * Built by NoDataRootBinding, so its noDataLayout field and getRoot both give the
     * no_data_layout container.
     */
    public final NoDataRootBinding noData;

    public final RelativeLayout peekContainer;

    public final ImageView peekNext;

    public final ImageView peekPrevious;

    /**
     * Reaches two levels down: peek_story_layout holds story_textual_layout, which
     * StoryTextualBinding passes on to TripDetailsBinding.
     */
    public final StoryTextualBinding peekStory;

    /**
     * Holds the count, distance and duration texts found inside peek_storyline_layout.
     */
    public final PeekStatsBinding peekStoryline;

    public final RecyclerView recyclerView;

    private StoryPeekBinding(LinearLayout rootView, CoordinatorLayout bottomContent,
            NoDataRootBinding noData, RelativeLayout peekContainer,
            ImageView peekNext, ImageView peekPrevious,
            StoryTextualBinding peekStory, PeekStatsBinding peekStoryline,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.noData = noData;
        this.peekContainer = peekContainer;
        this.peekNext = peekNext;
        this.peekPrevious = peekPrevious;
        this.peekStory = peekStory;
        this.peekStoryline = peekStoryline;
        this.recyclerView = recyclerView;
    }

    public static StoryPeekBinding bind(View view) {
        int id = R.id.bottom_content;
        CoordinatorLayout bottomContent = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (bottomContent != null) {
            id = R.id.no_data_layout;
            View no_data_layout = ViewBindings.findChildViewById(view, id);
            if (no_data_layout != null) {
                // A nested bind throws with its own message. For example, a no_data_layout missing
                // no_data_text reports no_data_text, and later lookups such as peek_container are
                // never reached.
                NoDataRootBinding noData = NoDataRootBinding.bind(no_data_layout);
                id = R.id.peek_container;
                RelativeLayout peekContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (peekContainer != null) {
                    id = R.id.peek_next;
                    ImageView peekNext = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (peekNext != null) {
                        id = R.id.peek_previous;
                        ImageView peekPrevious = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (peekPrevious != null) {
                            id = R.id.peek_story_layout;
                            View peek_story_layout = ViewBindings.findChildViewById(view, id);
                            if (peek_story_layout != null) {
                                StoryTextualBinding peekStory = StoryTextualBinding.bind(peek_story_layout);
                                id = R.id.peek_storyline_layout;
                                View peek_storyline_layout = ViewBindings.findChildViewById(view, id);
                                if (peek_storyline_layout != null) {
                                    PeekStatsBinding peekStoryline = PeekStatsBinding.bind(peek_storyline_layout);
                                    id = R.id.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        // The root is cast to LinearLayout only here, after the
                                        // last child, recycler_view, is found.
                                        return new StoryPeekBinding((LinearLayout) view, bottomContent, noData,
                                                peekContainer, peekNext, peekPrevious, peekStory, peekStoryline,
                                                recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
