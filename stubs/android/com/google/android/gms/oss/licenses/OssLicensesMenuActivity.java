/*
 * Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses is not served by
 * any registry here). Written from the app's only caller, InfoActivity: a title set before start,
 * and an activity that lists the open-source licences. Here the list is the one line saying where
 * the licences are: each library's own artifact.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    private static String activityTitle = "Open source licenses";

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);
        TextView text = new TextView(this);
        // The real activity lists each library's licence; this shows one fixed line.
        text.setText("The licences of the libraries this app uses are included in their artifacts.");
        setContentView(text);
    }
}
