/*
 * Turns the add-track dialog content into one holder of direct view references: inflate builds the
 * view tree and hands its root to bind, and bind looks up the title, the linear layout and four
 * section views by ID. The mode-of-transport, reason, stations and time-picker section views are
 * passed to their own binding classes' bind, so a missing view inside any of them throws from
 * there. An instance is returned only once every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.solvaren.epflpanel.R;

import androidx.viewbinding.ViewBindings;

public final class AddTrackDialogBinding {
  private final ScrollView rootView;

  public final LinearLayout linearLayout;

  public final ModeOfTransportBinding modeOfTransportSection;

  public final ReasonSelectionBinding reasonSection;

  public final ScrollView scrollView;

  public final StationsBinding stationsSection;

  public final TimePickerBinding timePickerSection;

  public final TextView title;

  private AddTrackDialogBinding(ScrollView rootView,
      LinearLayout linearLayout,
      ModeOfTransportBinding modeOfTransportSection,
      ReasonSelectionBinding reasonSection, ScrollView scrollView,
      StationsBinding stationsSection, TimePickerBinding timePickerSection,
      TextView title) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.modeOfTransportSection = modeOfTransportSection;
    this.reasonSection = reasonSection;
    this.scrollView = scrollView;
    this.stationsSection = stationsSection;
    this.timePickerSection = timePickerSection;
    this.title = title;
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static AddTrackDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddTrackDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and bind always gets the layout's own root. parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.v_add_track_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddTrackDialogBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path below, and id
    // still holds the ID that failed. For example, if the reason section is absent, id is
    // user_gap_annotation_reason_layout when control leaves the block.
    missingId: {
      id = R.id.user_gap_annotation_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_mode_of_transport_layout;
      View modeOfTransportSectionView = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportSectionView == null) {
        break missingId;
      }
      ModeOfTransportBinding modeOfTransportSection = ModeOfTransportBinding.bind(modeOfTransportSectionView);

      id = R.id.user_gap_annotation_reason_layout;
      View reasonSectionView = ViewBindings.findChildViewById(rootView, id);
      if (reasonSectionView == null) {
        break missingId;
      }
      ReasonSelectionBinding reasonSection = ReasonSelectionBinding.bind(reasonSectionView);

      // The root is cast rather than looked up, so scrollView and getRootView return the same
      // object. A root that is not a ScrollView throws ClassCastException here, after the first
      // two sections are already bound.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.user_gap_annotation_stations_layout;
      View stationsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (stationsSectionView == null) {
        break missingId;
      }
      StationsBinding stationsSection = StationsBinding.bind(stationsSectionView);

      id = R.id.user_gap_annotation_time_picker_layout;
      View timePickerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerSectionView == null) {
        break missingId;
      }
      TimePickerBinding timePickerSection = TimePickerBinding.bind(timePickerSectionView);

      id = R.id.user_gap_annotation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddTrackDialogBinding((ScrollView) rootView, linearLayout,
          modeOfTransportSection, reasonSection, scrollView, stationsSection, timePickerSection,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
