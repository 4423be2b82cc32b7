/*
 * Inflates or wraps the survey screen: a CoordinatorLayout holding a WebView, a
 * ContentLoadingProgressBar, a FrameLayout, and two included sub-layouts for a titled app bar and
 * a tracking-off notice. inflate delegates to bind, which resolves the views by ID in nested
 * order. bind hands each included layout to its own binding class as soon as it is found, and
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class SurveyBinding {
    private final CoordinatorLayout rootView;

    public final FrameLayout apiProgressBar;

    public final TitleAppBarBinding titleAppBar;

    public final TrackingOffBinding trackingOffLayout;

    public final WebView webView;

    public final ContentLoadingProgressBar webViewProgressBar;

    private SurveyBinding(CoordinatorLayout rootView, FrameLayout apiProgressBar, TitleAppBarBinding titleAppBar, TrackingOffBinding trackingOffLayout, WebView webView, ContentLoadingProgressBar webViewProgressBar) {
        this.rootView = rootView;
        this.apiProgressBar = apiProgressBar;
        this.titleAppBar = titleAppBar;
        this.trackingOffLayout = trackingOffLayout;
        this.webView = webView;
        this.webViewProgressBar = webViewProgressBar;
    }

    public static SurveyBinding bind(View view) {
        int id;
        id = R.id.api_progress_bar;
        // apiProgressBar is typed as a FrameLayout, while the web view's indicator below is a
        // ContentLoadingProgressBar. The field types must match the views at these IDs, because a
        // different type fails with ClassCastException at the assignment.
        FrameLayout apiProgressBar = ViewBindings.findChildViewById(view, id);
        if (apiProgressBar != null) {
            id = R.id.title_appbar_layout;
            View titleAppbarLayoutView = ViewBindings.findChildViewById(view, id);
            if (titleAppbarLayoutView != null) {
                TitleAppBarBinding titleAppBar = TitleAppBarBinding.bind(titleAppbarLayoutView);
                id = R.id.tracking_off_layout;
                View trackingOffLayoutView = ViewBindings.findChildViewById(view, id);
                if (trackingOffLayoutView != null) {
                    // Binding the tracking-off layout here means a missing view inside it throws
                    // from TrackingOffBinding.bind, before the web view is looked up.
                    TrackingOffBinding trackingOffLayout = TrackingOffBinding.bind(trackingOffLayoutView);
                    id = R.id.web_view;
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        id = R.id.webViewProgressbar;
                        ContentLoadingProgressBar webViewProgressBar = ViewBindings.findChildViewById(view, id);
                        if (webViewProgressBar != null) {
                            return new SurveyBinding((CoordinatorLayout) view, apiProgressBar, titleAppBar, trackingOffLayout, webView, webViewProgressBar);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * root may be null only when attachToRoot is false; otherwise addView is called on it after
     * the layout is inflated detached.
     */
    public static SurveyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.f_survey, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
