/*
 * Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is not served by any registry here):
 * the common settings of axes, legend and description that the app sets (enabled, text colour,
 * text size in dp).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Text size in dp. */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Stored unclamped, in dp; MPAndroidChart clamps to 6..24 and stores pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }
}
