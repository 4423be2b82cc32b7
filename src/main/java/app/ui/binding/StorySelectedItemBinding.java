/*
 * Inflates the panel for a selected story item and binds twelve children under its RelativeLayout
 * root. The children are a close container, four button containers for edit, feedback, merge and
 * remove with their texts, an edit mode name, and two icons. inflate passes the new view to bind.
 * bind checks the twelve IDs in alphabetical order of their resource names and constructs the
 * binding only when all are present. The instance holds nothing besides these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class StorySelectedItemBinding {
    private final RelativeLayout rootView;

    /**
     * The only LinearLayout among the containers; the four button containers are RelativeLayouts.
     */
    public final LinearLayout closeButtonContainer;

    public final RelativeLayout editButtonContainer;

    public final AppCompatTextView editButtonText;

    public final AppCompatTextView editModeName;

    public final RelativeLayout feedbackButtonContainer;

    public final AppCompatTextView feedbackButtonText;

    public final ImageView feedbackIcon;

    public final RelativeLayout mergeButtonContainer;

    public final AppCompatTextView mergeButtonText;

    public final ImageView modeIcon;

    public final RelativeLayout removeButtonContainer;

    public final AppCompatTextView removeButtonText;

    private StorySelectedItemBinding(final RelativeLayout rootView,
            final LinearLayout closeButtonContainer, final RelativeLayout editButtonContainer,
            final AppCompatTextView editButtonText, final AppCompatTextView editModeName,
            final RelativeLayout feedbackButtonContainer,
            final AppCompatTextView feedbackButtonText, final ImageView feedbackIcon,
            final RelativeLayout mergeButtonContainer, final AppCompatTextView mergeButtonText,
            final ImageView modeIcon, final RelativeLayout removeButtonContainer,
            final AppCompatTextView removeButtonText) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.editButtonContainer = editButtonContainer;
        this.editButtonText = editButtonText;
        this.editModeName = editModeName;
        this.feedbackButtonContainer = feedbackButtonContainer;
        this.feedbackButtonText = feedbackButtonText;
        this.feedbackIcon = feedbackIcon;
        this.mergeButtonContainer = mergeButtonContainer;
        this.mergeButtonText = mergeButtonText;
        this.modeIcon = modeIcon;
        this.removeButtonContainer = removeButtonContainer;
        this.removeButtonText = removeButtonText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Attach is done by hand after inflating, so bind receives the inflated root rather than
     * parent. Attaching with a null parent throws at addView.
     */
    public static StorySelectedItemBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.v_story_item_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed check falls straight to the end, skipping every lookup after it, and id was set
     * just before the lookup that failed. Example: if the first nine views are found and mode_icon
     * is missing, id holds R.id.mode_icon. In that case remove_button_container and
     * remove_button_text are never searched.
     */
    public static StorySelectedItemBinding bind(final View rootView) {
        int id = R.id.close_button_container;
        // The generic lookup is cast to the declared variable type. A view with this ID but a
        // different class therefore throws ClassCastException here instead of yielding null.
        final LinearLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, R.id.close_button_container);
        if (closeButtonContainer != null) {
            id = R.id.edit_button_container;
            final RelativeLayout editButtonContainer = ViewBindings.findChildViewById(rootView, R.id.edit_button_container);
            if (editButtonContainer != null) {
                id = R.id.edit_button_text;
                final AppCompatTextView editButtonText = ViewBindings.findChildViewById(rootView, R.id.edit_button_text);
                if (editButtonText != null) {
                    id = R.id.edit_mode_name;
                    final AppCompatTextView editModeName = ViewBindings.findChildViewById(rootView, R.id.edit_mode_name);
                    if (editModeName != null) {
                        id = R.id.feedback_button_container;
                        final RelativeLayout feedbackButtonContainer = ViewBindings.findChildViewById(rootView, R.id.feedback_button_container);
                        if (feedbackButtonContainer != null) {
                            id = R.id.feedback_button_text;
                            final AppCompatTextView feedbackButtonText = ViewBindings.findChildViewById(rootView, R.id.feedback_button_text);
                            if (feedbackButtonText != null) {
                                id = R.id.feedback_icon;
                                final ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, R.id.feedback_icon);
                                if (feedbackIcon != null) {
                                    id = R.id.merge_button_container;
                                    final RelativeLayout mergeButtonContainer = ViewBindings.findChildViewById(rootView, R.id.merge_button_container);
                                    if (mergeButtonContainer != null) {
                                        id = R.id.merge_button_text;
                                        final AppCompatTextView mergeButtonText = ViewBindings.findChildViewById(rootView, R.id.merge_button_text);
                                        if (mergeButtonText != null) {
                                            id = R.id.mode_icon;
                                            final ImageView modeIcon = ViewBindings.findChildViewById(rootView, R.id.mode_icon);
                                            if (modeIcon != null) {
                                                id = R.id.remove_button_container;
                                                final RelativeLayout removeButtonContainer = ViewBindings.findChildViewById(rootView, R.id.remove_button_container);
                                                if (removeButtonContainer != null) {
                                                    id = R.id.remove_button_text;
                                                    final AppCompatTextView removeButtonText = ViewBindings.findChildViewById(rootView, R.id.remove_button_text);
                                                    if (removeButtonText != null) {
                                                        // The argument order must match the constructor
                                                        // parameters. Swapping two views of the same type,
                                                        // such as two of the text views, would still compile
                                                        // but wire the wrong views to the fields.
                                                        return new StorySelectedItemBinding((RelativeLayout) rootView, closeButtonContainer, editButtonContainer, editButtonText, editModeName, feedbackButtonContainer, feedbackButtonText, feedbackIcon, mergeButtonContainer, mergeButtonText, modeIcon, removeButtonContainer, removeButtonText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved ID into its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
