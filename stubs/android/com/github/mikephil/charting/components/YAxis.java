/*
 * Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by any registry here): the
 * value axis; the stand-in HorizontalBarChart scales its bars by the left one.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
