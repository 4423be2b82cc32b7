/*
 * Holds typed references to the eleven child views of an emissions panel whose root is a
 * LinearLayout, and builds them from a view that is already inflated. There is no inflate method
 * here; StatisticsBinding gets an instance by passing its emissions_layout child to bind. bind
 * looks each child up by ID in a fixed order and calls the private constructor only once every
 * lookup has succeeded, so a returned instance never holds a null field. The instance keeps
 * nothing besides these final references, which callers read directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;
import de.solvaren.solvaren.views.SelectorArrowView;
import androidx.viewbinding.ViewBindings;

public final class EmissionsBinding {
    /**
     * The view that was passed to bind, kept as the layout root and returned by getRoot typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final AppCompatTextView bannerHeading;

    public final LinearLayout comparisonContainer;

    public final AppCompatTextView compensateText;

    public final LinearLayout graphsContainer;

    public final SelectorArrowView itemSelector;

    public final AppCompatTextView mixValue;

    public final AppCompatTextView overallText;

    public final AppCompatTextView overallUnit;

    public final AppCompatTextView overallValue;

    public final AppCompatTextView overallValueAsterisk;

    public final AppCompatTextView statisticsCo2Subtitle;

    /**
     * Private, so instances come only from bind, which passes nothing that failed its null check.
     */
    private EmissionsBinding(final LinearLayout rootView,
            final AppCompatTextView bannerHeading, final LinearLayout comparisonContainer,
            final AppCompatTextView compensateText, final LinearLayout graphsContainer,
            final SelectorArrowView itemSelector, final AppCompatTextView mixValue,
            final AppCompatTextView overallText, final AppCompatTextView overallUnit,
            final AppCompatTextView overallValue, final AppCompatTextView overallValueAsterisk,
            final AppCompatTextView statisticsCo2Subtitle) {
        this.rootView = rootView;
        this.bannerHeading = bannerHeading;
        this.comparisonContainer = comparisonContainer;
        this.compensateText = compensateText;
        this.graphsContainer = graphsContainer;
        this.itemSelector = itemSelector;
        this.mixValue = mixValue;
        this.overallText = overallText;
        this.overallUnit = overallUnit;
        this.overallValue = overallValue;
        this.overallValueAsterisk = overallValueAsterisk;
        this.statisticsCo2Subtitle = statisticsCo2Subtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A chain of nested null checks, one per child, in a fixed order. Just before each lookup, id
     * is overwritten with the ID being searched. When any check fails, control falls out of every
     * level to the end of the method, and id still names the lookup that failed. Lookups after a
     * failure never run.
     */
    public static EmissionsBinding bind(final View rootView) {
        int id = R.id.bannerHeading;
        final AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, R.id.bannerHeading);
        if (bannerHeading != null) {
            id = R.id.comparison_container;
            final LinearLayout comparisonContainer = ViewBindings.findChildViewById(rootView, R.id.comparison_container);
            if (comparisonContainer != null) {
                id = R.id.compensate_text;
                final AppCompatTextView compensateText = ViewBindings.findChildViewById(rootView, R.id.compensate_text);
                if (compensateText != null) {
                    id = R.id.graphs_container;
                    final LinearLayout graphsContainer = ViewBindings.findChildViewById(rootView, R.id.graphs_container);
                    if (graphsContainer != null) {
                        id = R.id.item_selector;
                        final SelectorArrowView itemSelector = ViewBindings.findChildViewById(rootView, R.id.item_selector);
                        if (itemSelector != null) {
                            id = R.id.mix_value;
                            final AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, R.id.mix_value);
                            if (mixValue != null) {
                                id = R.id.overall_text;
                                final AppCompatTextView overallText = ViewBindings.findChildViewById(rootView, R.id.overall_text);
                                if (overallText != null) {
                                    id = R.id.overall_unit;
                                    final AppCompatTextView overallUnit = ViewBindings.findChildViewById(rootView, R.id.overall_unit);
                                    if (overallUnit != null) {
                                        id = R.id.overall_value;
                                        final AppCompatTextView overallValue = ViewBindings.findChildViewById(rootView, R.id.overall_value);
                                        if (overallValue != null) {
                                            id = R.id.overall_value_asterisk;
                                            final AppCompatTextView overallValueAsterisk = ViewBindings.findChildViewById(rootView, R.id.overall_value_asterisk);
                                            if (overallValueAsterisk != null) {
                                                id = R.id.statistics_co2_subtitle;
                                                final AppCompatTextView statisticsCo2Subtitle = ViewBindings.findChildViewById(rootView, R.id.statistics_co2_subtitle);
                                                if (statisticsCo2Subtitle != null) {
                                                    // The cast of rootView runs only after all eleven
                                                    // children are found, and it throws
                                                    // ClassCastException if the root is not a
                                                    // LinearLayout.
                                                    return new EmissionsBinding((LinearLayout) rootView, bannerHeading, comparisonContainer, compensateText, graphsContainer, itemSelector, mixValue, overallText, overallUnit, overallValue, overallValueAsterisk, statisticsCo2Subtitle);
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
        // Reached only when a lookup returned null. For example, if bannerHeading and
        // comparison_container are found but compensate_text is not, id still holds
        // R.id.compensate_text here, and getResourceName turns it into that ID's full resource
        // name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some
        // fields missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
