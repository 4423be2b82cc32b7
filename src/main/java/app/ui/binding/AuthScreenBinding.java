/*
 * Binds the auth chooser screen: a RelativeLayout with a nested login/register block, four text
 * views and a logo image. bind resolves the nested block first through LoginRegisterBinding.bind.
 * It then looks up the texts and the image, throwing NullPointerException for the first missing
 * view. No inflate method exists here, so the enclosing layout supplies the view that is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class AuthScreenBinding {
    private final RelativeLayout rootView;

    public final LoginRegisterBinding chooserLayout;

    public final AppCompatTextView compareWithOthersText;

    public final AppCompatTextView headlineText;

    public final AppCompatTextView measureImpactText;

    public final AppCompatTextView recordTracksText;

    public final ImageView screenLogo;

    private AuthScreenBinding(RelativeLayout relativeLayout, LoginRegisterBinding loginRegisterBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ImageView imageView) {
        this.rootView = relativeLayout;
        this.chooserLayout = loginRegisterBinding;
        this.compareWithOthersText = appCompatTextView;
        this.headlineText = appCompatTextView2;
        this.measureImpactText = appCompatTextView3;
        this.recordTracksText = appCompatTextView4;
        this.screenLogo = imageView;
    }

    /**
     * Lookup order is: chooser block, compare, headline, measure, record, logo. The constructor's
     * text arguments follow the same order. If the order changes, fields get the wrong views
     * without any error.
     */
    public static AuthScreenBinding bind(View view) {
        String str;
        // Tracks the ID under lookup. If auth_headline is missing, i holds auth_headline and the
        // message names it.
        int i = R.id.auth_chooser_layout;
        View chooserView = ViewBindings.findChildViewById(view, R.id.auth_chooser_layout);
        if (chooserView != null) {
            // Throws from inside LoginRegisterBinding if its buttons are absent, before any text
            // view here is checked.
            LoginRegisterBinding chooserBinding = LoginRegisterBinding.bind(chooserView);
            i = R.id.auth_compare_with_others;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.auth_compare_with_others);
            if (appCompatTextView != null) {
                i = R.id.auth_headline;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.auth_headline);
                if (appCompatTextView2 != null) {
                    i = R.id.auth_measure_impact;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.auth_measure_impact);
                    if (appCompatTextView3 != null) {
                        i = R.id.auth_record_tracks;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.auth_record_tracks);
                        if (appCompatTextView4 != null) {
                            i = R.id.auth_screen_logo;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.auth_screen_logo);
                            if (imageView != null) {
                                // The view must be a RelativeLayout or this cast throws.
                                return new AuthScreenBinding((RelativeLayout)view, chooserBinding, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, imageView);
                            }
                        }
                    }
                }
            }
        }
        // The resource name comes from the view's own Resources, so the message carries the full
        // package-qualified name.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
