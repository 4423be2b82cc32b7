/*
 * Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served by any registry here). The app
 * only switches it off (legend.isEnabled = false); the stand-in charts never draw a legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
