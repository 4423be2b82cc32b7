/*
 * Inflates the info screen and binds its CoordinatorLayout root and five included sections, each
 * through that section's own binding class. Control runs from inflate to bind and then to one
 * nested bind per section, in this order: delete account, imprint, legal, status, title app bar.
 * Each section's nested bind runs as soon as its container is found. As a result, a failure inside
 * a section surfaces before any later container is searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class InfoBinding {
    private final CoordinatorLayout rootView;

    public final AccountDeletionBinding deleteAccountLayout;

    public final InfoLinksBinding imprintLayout;

    public final LegalLinksBinding legalLayout;

    public final PreferenceListBinding statusLayout;

    public final TitleAppBarBinding titleAppbarLayout;

    private InfoBinding(final CoordinatorLayout rootView,
            final AccountDeletionBinding deleteAccountLayout,
            final InfoLinksBinding imprintLayout, final LegalLinksBinding legalLayout,
            final PreferenceListBinding statusLayout,
            final TitleAppBarBinding titleAppbarLayout) {
        this.rootView = rootView;
        this.deleteAccountLayout = deleteAccountLayout;
        this.imprintLayout = imprintLayout;
        this.legalLayout = legalLayout;
        this.statusLayout = statusLayout;
        this.titleAppbarLayout = titleAppbarLayout;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static InfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind always gets the inflated root
        // rather than parent. An attach request with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.a_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Containers are found as plain View objects and then converted by a nested bind. id tracks
     * only the container lookups made here. A view missing inside a section is therefore reported
     * by that section's bind with its own ID, not by this method.
     */
    public static InfoBinding bind(final View rootView) {
        int id = R.id.info_delete_account_layout;
        final View deleteAccountLayoutView = ViewBindings.findChildViewById(rootView, R.id.info_delete_account_layout);
        if (deleteAccountLayoutView != null) {
            final AccountDeletionBinding deleteAccountLayout = AccountDeletionBinding.bind(deleteAccountLayoutView);
            id = R.id.info_imprint_layout;
            final View imprintLayoutView = ViewBindings.findChildViewById(rootView, R.id.info_imprint_layout);
            if (imprintLayoutView != null) {
                final InfoLinksBinding imprintLayout = InfoLinksBinding.bind(imprintLayoutView);
                id = R.id.info_legal_layout;
                final View legalLayoutView = ViewBindings.findChildViewById(rootView, R.id.info_legal_layout);
                if (legalLayoutView != null) {
                    // If info_legal_layout is found but lacks terms_link, LegalLinksBinding.bind
                    // throws and names terms_link. In that case info_status_layout and
                    // title_appbar_layout are never looked up.
                    final LegalLinksBinding legalLayout = LegalLinksBinding.bind(legalLayoutView);
                    id = R.id.info_status_layout;
                    final View statusLayoutView = ViewBindings.findChildViewById(rootView, R.id.info_status_layout);
                    if (statusLayoutView != null) {
                        final PreferenceListBinding statusLayout = PreferenceListBinding.bind(statusLayoutView);
                        id = R.id.title_appbar_layout;
                        final View titleAppbarLayoutView = ViewBindings.findChildViewById(rootView, R.id.title_appbar_layout);
                        if (titleAppbarLayoutView != null) {
                            final TitleAppBarBinding titleAppbarLayout = TitleAppBarBinding.bind(titleAppbarLayoutView);
                            // Cast only after all five sections bound; a root of any other type
                            // throws ClassCastException.
                            return new InfoBinding((CoordinatorLayout) rootView,
                                    deleteAccountLayout, imprintLayout, legalLayout, statusLayout,
                                    titleAppbarLayout);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five containers is itself missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
