/*
 * bind stores the view and the action and installs this handler as the view's touch listener.
 * onTouch returns true for every event, so the view's own click and long-click handling never run.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Runs its action when a touch on the view is lifted inside it; dims the view while pressed. */
public final class ViewTouchHandler implements View.OnTouchListener {
    public View view;
    public OnTapAction action;

    public interface OnTapAction {
        void onTap();
    }

    public final void bind(View view, OnTapAction action) {
        this.view = view;
        this.action = action;
        view.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every way a gesture can end, whether up or cancel, sets the alpha back to 1.
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                // The coordinates are relative to the view, so a lift at x = -3 after sliding off
                // the view runs nothing.
                if (event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight()
                        && action != null) {
                    action.onTap();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return true;
    }
}
