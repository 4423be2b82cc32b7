/*
 * Binds the reason-choice section: five radio buttons, their RadioGroup, a title text view and the
 * LinearLayout root. The lookups are nested in a fixed order, buttons 1 to 5, then the group, then
 * the title, and each success unlocks the next. The first null drops out of every level to the
 * shared error path. AddTrackDialogBinding.bind uses this class for the dialog's reason section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class ReasonSelectionBinding {
    private final LinearLayout rootView;

    public final RadioButton reason1Button;

    public final RadioButton reason2Button;

    public final RadioButton reason3Button;

    public final RadioButton reason4Button;

    public final RadioButton reason5Button;

    public final RadioGroup reasonGroup;

    public final AppCompatTextView reasonTitle;

    public final LinearLayout reasonContainer;

    private ReasonSelectionBinding(LinearLayout rootView, RadioButton reason1Button,
            RadioButton reason2Button, RadioButton reason3Button, RadioButton reason4Button,
            RadioButton reason5Button, RadioGroup reasonGroup, AppCompatTextView reasonTitle,
            LinearLayout reasonContainer) {
        this.rootView = rootView;
        this.reason1Button = reason1Button;
        this.reason2Button = reason2Button;
        this.reason3Button = reason3Button;
        this.reason4Button = reason4Button;
        this.reason5Button = reason5Button;
        this.reasonGroup = reasonGroup;
        this.reasonTitle = reasonTitle;
        this.reasonContainer = reasonContainer;
    }

    public static ReasonSelectionBinding bind(View view) {
        // id holds the ID currently being looked up. For example, if buttons 1 and 2 exist but
        // button 3 does not, id equals user_gap_annotation_radio_button_reason_3 at the throw, and
        // button 4, button 5, the group and the title are never looked up.
        int id;
        id = R.id.user_gap_annotation_radio_button_reason_1;
        RadioButton reason1Button = ViewBindings.findChildViewById(view, id);
        if (reason1Button != null) {
            id = R.id.user_gap_annotation_radio_button_reason_2;
            RadioButton reason2Button = ViewBindings.findChildViewById(view, id);
            if (reason2Button != null) {
                id = R.id.user_gap_annotation_radio_button_reason_3;
                RadioButton reason3Button = ViewBindings.findChildViewById(view, id);
                if (reason3Button != null) {
                    id = R.id.user_gap_annotation_radio_button_reason_4;
                    RadioButton reason4Button = ViewBindings.findChildViewById(view, id);
                    if (reason4Button != null) {
                        id = R.id.user_gap_annotation_radio_button_reason_5;
                        RadioButton reason5Button = ViewBindings.findChildViewById(view, id);
                        if (reason5Button != null) {
                            id = R.id.user_gap_annotation_reason_radio_group;
                            RadioGroup reasonGroup = ViewBindings.findChildViewById(view, id);
                            if (reasonGroup != null) {
                                id = R.id.user_gap_annotation_reason_text_view;
                                AppCompatTextView reasonTitle = ViewBindings.findChildViewById(view, id);
                                if (reasonTitle != null) {
                                    // reasonContainer is the root cast again rather than a child
                                    // lookup, so it and rootView are the same object. A root that
                                    // is not a LinearLayout throws ClassCastException only after
                                    // all seven children were found.
                                    LinearLayout reasonContainer = (LinearLayout) view;
                                    return new ReasonSelectionBinding((LinearLayout) view,
                                            reason1Button, reason2Button, reason3Button,
                                            reason4Button, reason5Button, reasonGroup, reasonTitle,
                                            reasonContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // package:id/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
