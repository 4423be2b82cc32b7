/*
 * Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served by any registry here).
 * Written from the app's callers only: app.statistics2 subclasses it and overrides getAxisLabel,
 * getBarLabel and getPieLabel. Each of these falls back to getFormattedValue, one decimal.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.Locale;

public class ValueFormatter {

    /**
     * One decimal in the default locale; MPAndroidChart returns String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /** Label of an axis position, e.g. the x index of a bar. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label drawn at a bar's end. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry == null ? 0f : barEntry.getY());
    }

    /** Label drawn on a slice; value is a percentage when the chart uses percent values. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
