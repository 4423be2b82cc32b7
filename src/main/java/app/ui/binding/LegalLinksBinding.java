/*
 * Wraps the three link text views of a LinearLayout section: licenses, privacy and terms. It is
 * built from a view the caller already holds; InfoBinding gets one this way for its legal layout.
 * bind searches the links in that order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class LegalLinksBinding {
    /**
     * Stored, but there is no getRoot, so callers reach only the three links.
     */
    private final LinearLayout rootView;

    public final AppCompatTextView licensesLink;

    public final AppCompatTextView privacyLink;

    public final AppCompatTextView termsLink;

    private LegalLinksBinding(final LinearLayout rootView,
            final AppCompatTextView licensesLink, final AppCompatTextView privacyLink,
            final AppCompatTextView termsLink) {
        this.rootView = rootView;
        this.licensesLink = licensesLink;
        this.privacyLink = privacyLink;
        this.termsLink = termsLink;
    }

    public static LegalLinksBinding bind(final View rootView) {
        int id = R.id.licenses_link;
        final AppCompatTextView licensesLink = ViewBindings.findChildViewById(rootView, R.id.licenses_link);
        if (licensesLink != null) {
            id = R.id.privacy_link;
            final AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, R.id.privacy_link);
            if (privacyLink != null) {
                id = R.id.terms_link;
                final AppCompatTextView termsLink = ViewBindings.findChildViewById(rootView, R.id.terms_link);
                if (termsLink != null) {
                    // A root of any type other than LinearLayout throws ClassCastException here,
                    // after all three links were found.
                    return new LegalLinksBinding((LinearLayout) rootView, licensesLink, privacyLink,
                            termsLink);
                }
            }
        }
        // Example: if licenses_link is found and privacy_link is not, id holds R.id.privacy_link,
        // and terms_link is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
