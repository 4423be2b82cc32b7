/*
 * Inflates the home screen layout and wraps its CoordinatorLayout root together with a bottom
 * navigation bar and a content frame. Both inflate overloads pass the inflated view to bind. bind
 * checks bottom_navigation and then content, and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
    private final CoordinatorLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout content;

    private HomeBinding(final CoordinatorLayout rootView,
            final BottomNavigationView bottomNavigation, final FrameLayout content) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.content = content;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(final LayoutInflater inflater) {
        // Passes no parent, so the inflater has no ViewGroup to build layout params for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated against parent so the root gets layout params for that parent.
        // The attach flag is always false, because with attachment the inflater returns the parent
        // itself, and bind would then search and cast the wrong view.
        final View root = inflater.inflate(R.layout.a_home, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(final View rootView) {
        int id = R.id.bottom_navigation;
        final BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
        if (bottomNavigation != null) {
            id = R.id.content;
            final FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                return new HomeBinding((CoordinatorLayout) rootView, bottomNavigation, content);
            }
        }
        // id holds whichever of the two lookups failed, so the message names that view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
