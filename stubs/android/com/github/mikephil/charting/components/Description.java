/*
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is not served by any registry here).
 * The app only sets it to null; a non-empty text is drawn in the chart's bottom right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty by default; MPAndroidChart's starts as "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
