/*
 * Binds a comparison row: a LinearLayout with two gauge views and their texts, one pair for the
 * average and one pair for the user. bind looks up each child in order and throws
 * NullPointerException naming the first ID that is missing. The bound view must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import de.solvaren.solvaren.views.GaugeView;
import androidx.viewbinding.ViewBindings;

public final class ComparisonBinding {
    private final LinearLayout rootView;

    public final GaugeView averageImage;

    public final AppCompatTextView averageText;

    public final GaugeView meImage;

    public final AppCompatTextView meText;

    private ComparisonBinding(LinearLayout linearLayout, GaugeView gaugeView, AppCompatTextView appCompatTextView, GaugeView gaugeView2, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.averageImage = gaugeView;
        this.averageText = appCompatTextView;
        this.meImage = gaugeView2;
        this.meText = appCompatTextView2;
    }

    /**
     * Lookup order is average gauge, average text, own gauge, own text. Both gauges share one
     * type, and so do both texts. Swapping the constructor arguments would compile, but it would
     * show each value in the wrong slot.
     */
    public static ComparisonBinding bind(View view) {
        String str;
        // i follows the lookup so the error can name the missing ID. For example, if me_image is
        // absent, the message names me_image.
        int i = R.id.average_image;
        GaugeView gaugeView = (GaugeView) ViewBindings.findChildViewById(view, R.id.average_image);
        if (gaugeView != null) {
            i = R.id.average_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.average_text);
            if (appCompatTextView != null) {
                i = R.id.me_image;
                GaugeView gaugeView2 = (GaugeView) ViewBindings.findChildViewById(view, R.id.me_image);
                if (gaugeView2 != null) {
                    i = R.id.me_text;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.me_text);
                    if (appCompatTextView2 != null) {
                        return new ComparisonBinding((LinearLayout)view, gaugeView, appCompatTextView, gaugeView2, appCompatTextView2);
                    }
                }
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
