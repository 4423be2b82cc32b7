/*
 * Binds an app bar whose root is itself an AppBarLayout containing a Toolbar and a title text
 * view. bind casts the root first and then finds the two children. It stores the root twice: once
 * as the private root and once as the public appBar field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.solvaren.epflpanel.R;

/**
 * Holds the root view of the layout and typed references to its child views.
 */
public final class TitleAppBarBinding {
    private final AppBarLayout rootView;

    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    public final AppCompatTextView toolbarTitle;

    private TitleAppBarBinding(
            AppBarLayout rootView,
            AppBarLayout appBar,
            Toolbar toolbar,
            AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public static TitleAppBarBinding bind(View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException even when both children exist. The root is never searched for by
            // ID, because findChildViewById only looks below the view it is given.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.titleToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The same AppBarLayout instance is passed for both the root and appBar.
            return new TitleAppBarBinding(appBarLayout, appBarLayout, toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
