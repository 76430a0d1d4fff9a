/*
 * Routes every touch on the view it is attached to into the fragment's gesture detector, and
 * reports the event as consumed only when the detector does.
 */
package app.permission.ui;

import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final MediaPlayerFragment fragment;

    public GestureTouchListener(MediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
