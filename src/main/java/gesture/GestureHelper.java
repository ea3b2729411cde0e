/*
 * Attaches a GestureDetector so that both a single tap and a fling run the same action.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs an action when the view is tapped or swiped.
 */
public final class GestureHelper {

    public void attach(View view, final Runnable action) {
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the later events of the gesture coming; without it
                // no tap or fling is ever reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                action.run();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                action.run();
                return true;
            }
        });
        // Replaces any touch listener already on the view.
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
