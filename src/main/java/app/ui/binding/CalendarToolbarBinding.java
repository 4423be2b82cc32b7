/*
 * Holds typed references to the calendar toolbar's views once each has been found. bind takes an
 * app bar view and looks up six children one at a time by ID. When all six are present it builds
 * the immutable holder. The first lookup that returns null ends the chain, and that child is
 * reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;

import de.solvaren.epflpanel.R;
import androidx.viewbinding.ViewBindings;

public final class CalendarToolbarBinding {
    /**
     * Same object as appBar, because bind passes the cast view for both parameters.
     */
    private final AppBarLayout rootView;

    public final AppBarLayout appBar;

    public final CompactCalendarView calendarView;

    public final ImageView datePickerArrow;

    public final Toolbar toolbar;

    public final LinearLayout toolbarContainer;

    public final AppCompatTextView toolbarTitle;

    public final AppCompatTextView viewMonthText;

    private CalendarToolbarBinding(AppBarLayout rootView, AppBarLayout appBar,
            CompactCalendarView calendarView, ImageView datePickerArrow,
            Toolbar toolbar, LinearLayout toolbarContainer,
            AppCompatTextView toolbarTitle, AppCompatTextView viewMonthText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.calendarView = calendarView;
        this.datePickerArrow = datePickerArrow;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarTitle = toolbarTitle;
        this.viewMonthText = viewMonthText;
    }

    public static CalendarToolbarBinding bind(View view) {
        // The root is cast with no null check, so a view that is not an AppBarLayout fails here
        // with ClassCastException before any lookup runs.
        AppBarLayout appBar = (AppBarLayout) view;
        // id always holds the ID of the latest lookup, so the thrown message names the first
        // missing child. For example, a layout with no toolbar stops right after date_picker_arrow
        // and reports toolbar.
        int id = R.id.calendar_view;
        CompactCalendarView calendarView = (CompactCalendarView) ViewBindings.findChildViewById(view, id);
        if (calendarView != null) {
            id = R.id.date_picker_arrow;
            ImageView datePickerArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (datePickerArrow != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = R.id.toolbar_container;
                    LinearLayout toolbarContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (toolbarContainer != null) {
                        id = R.id.toolbar_title;
                        AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (toolbarTitle != null) {
                            id = R.id.view_month_text;
                            AppCompatTextView viewMonthText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (viewMonthText != null) {
                                return new CalendarToolbarBinding(appBar, appBar, calendarView,
                                        datePickerArrow, toolbar, toolbarContainer, toolbarTitle, viewMonthText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the failed ID, which is
        // appended to the fixed message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
