/*
 * Inflates a story list footer whose RelativeLayout root holds one text view, and binds it.
 * inflate always goes through bind. bind has a single required child, so it throws immediately,
 * without tracking an ID, if storylineFooterText is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class StoryFooterBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView storylineFooterText;

    private StoryFooterBinding(final RelativeLayout rootView,
            final AppCompatTextView storylineFooterText) {
        this.rootView = rootView;
        this.storylineFooterText = storylineFooterText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static StoryFooterBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach is done by hand after inflating, so bind gets the inflated root. Attaching with a
        // null parent throws at addView.
        final View root = inflater.inflate(R.layout.v_story_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoryFooterBinding bind(final View rootView) {
        final AppCompatTextView storylineFooterText = ViewBindings.findChildViewById(rootView, R.id.storylineFooterText);
        if (storylineFooterText == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.storylineFooterText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast after the child was found; a root that is not a RelativeLayout throws
        // ClassCastException.
        return new StoryFooterBinding((RelativeLayout) rootView, storylineFooterText);
    }
}
