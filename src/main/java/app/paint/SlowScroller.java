/*
 * Both startScroll overloads pass 300 to the parent, so any duration argument a caller gives is
 * discarded and the four-argument form skips the platform default.
 */
package app.paint;

import android.content.Context;
import android.widget.Scroller;

/** Scroller that always uses a fixed 300 ms duration. */
public final class SlowScroller extends Scroller {

    public SlowScroller(Context context) {
        super(context);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 300);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, 300);
    }
}
