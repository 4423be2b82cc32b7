/*
 * Binds one unselected story item inflated from v_story_item_unselected. bind walks eight children
 * of the RelativeLayout root, two of which are included layouts. The vertical divider is wrapped
 * by DividerVerticalBinding, and the textual part by TripDetailsBinding, which resolves its own
 * nine views. inflate creates the item and binds it at once, so a layout missing any of these IDs
 * fails during inflation, with a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class StoryItemUnselectedBinding {
    private final RelativeLayout rootView;

    public final ImageView commentIndicator;

    public final DividerVerticalBinding dividerVerticalLayout;

    public final RelativeLayout indicatorContainer;

    public final ImageView modeIcon;

    public final RelativeLayout modeIconContainer;

    public final ImageView newTrackIndicator;

    /**
     * This is a wrapped binding rather than a View, so callers reach the trip text views through
     * its fields.
     */
    public final TripDetailsBinding storyTextualLayout;

    /**
     * Kept as a plain View because bind asks for no more specific type for timeline_segment.
     */
    public final View timelineSegment;

    private StoryItemUnselectedBinding(
            RelativeLayout rootView,
            ImageView commentIndicator,
            DividerVerticalBinding dividerVerticalLayout,
            RelativeLayout indicatorContainer,
            ImageView modeIcon,
            RelativeLayout modeIconContainer,
            ImageView newTrackIndicator,
            TripDetailsBinding storyTextualLayout,
            View timelineSegment) {
        this.rootView = rootView;
        this.commentIndicator = commentIndicator;
        this.dividerVerticalLayout = dividerVerticalLayout;
        this.indicatorContainer = indicatorContainer;
        this.modeIcon = modeIcon;
        this.modeIconContainer = modeIconContainer;
        this.newTrackIndicator = newTrackIndicator;
        this.storyTextualLayout = storyTextualLayout;
        this.timelineSegment = timelineSegment;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order follows field order. When several children are missing, the reported ID is the
     * earliest in that order; for example, comment_indicator is reported before mode_icon.
     */
    public static StoryItemUnselectedBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.comment_indicator;
            ImageView commentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (commentIndicator == null) {
                break missingId;
            }

            id = R.id.divider_vertical_layout;
            // Only presence is checked here. DividerVerticalBinding.bind then processes this
            // subtree before the remaining lookups continue.
            View dividerVerticalLayout = ViewBindings.findChildViewById(rootView, id);
            if (dividerVerticalLayout == null) {
                break missingId;
            }
            DividerVerticalBinding binding_dividerVerticalLayout = DividerVerticalBinding.bind(dividerVerticalLayout);

            id = R.id.indicator_container;
            RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.mode_icon;
            ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeIcon == null) {
                break missingId;
            }

            id = R.id.mode_icon_container;
            RelativeLayout modeIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (modeIconContainer == null) {
                break missingId;
            }

            id = R.id.new_track_indicator;
            ImageView newTrackIndicator = ViewBindings.findChildViewById(rootView, id);
            if (newTrackIndicator == null) {
                break missingId;
            }

            id = R.id.story_textual_layout;
            View storyTextualLayout = ViewBindings.findChildViewById(rootView, id);
            if (storyTextualLayout == null) {
                break missingId;
            }
            // TripDetailsBinding.bind casts this view to RelativeLayout. It throws its own
            // NullPointerException for any of its nine children that is absent, which ends binding
            // before timeline_segment is checked.
            TripDetailsBinding binding_storyTextualLayout = TripDetailsBinding.bind(storyTextualLayout);

            id = R.id.timeline_segment;
            View timelineSegment = ViewBindings.findChildViewById(rootView, id);
            if (timelineSegment == null) {
                break missingId;
            }

            return new StoryItemUnselectedBinding((RelativeLayout) rootView, commentIndicator,
                    binding_dividerVerticalLayout, indicatorContainer, modeIcon, modeIconContainer,
                    newTrackIndicator, binding_storyTextualLayout, timelineSegment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent is used only for layout params during inflation. Attaching, when requested,
     * happens after inflation and before binding, so the returned binding always wraps the item
     * root.
     */
    public static StoryItemUnselectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_story_item_unselected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
