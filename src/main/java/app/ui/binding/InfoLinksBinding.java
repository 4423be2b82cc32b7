/*
 * Binds a LinearLayout holding two text views, a home-page link and an imprint entry. bind
 * requires both and stores them in public fields. The root is kept in a private field that no
 * member here reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

public final class InfoLinksBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView homePageLink;

    @NonNull
    public final AppCompatTextView infoImprint;

    private InfoLinksBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView homePageLink, @NonNull AppCompatTextView infoImprint) {
        this.rootView = rootView;
        this.homePageLink = homePageLink;
        this.infoImprint = infoImprint;
    }

    @NonNull
    public static InfoLinksBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be named.
        int id;
        missingId: {
            // This is looked up before infoImprint, so if both are missing the message names
            // homePageLink.
            id = R.id.homePageLink;
            AppCompatTextView homePageLink = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homePageLink == null) {
                break missingId;
            }

            id = R.id.infoImprint;
            // This is reached only after homePageLink was found, so a failure here always reports
            // infoImprint.
            AppCompatTextView infoImprint = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoImprint == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException, even though both
            // children were found.
            return new InfoLinksBinding((LinearLayout) rootView, homePageLink, infoImprint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The id passed to getResourceName is whichever of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
