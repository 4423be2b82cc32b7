/*
 * Stand-in for the old support-library class android.support.v4.view.GestureDetectorCompat
 * (com.android.support, not served by any registry here). compact-calendar-view 3.0.0 is its only
 * user: its bytecode calls just the (Context, OnGestureListener) constructor and
 * onTouchEvent(MotionEvent). Both forward to the framework's android.view.GestureDetector, which
 * also picks up an OnDoubleTapListener when the given listener implements one.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {

    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
