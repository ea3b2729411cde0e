package com.oblenia.coloringbook;

import com.oblenia.coloringbook.adapter.ColorPickAdapter;

import listener.ActionListener;

/** A pick in the strip scrolls it and paints with the colour; the progress reward dialog's choice credits hints. */
public final class ColorPickListener implements ColorPickAdapter.OnPickListener, ActionListener {
    public final GameActivity activity;

    public ColorPickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPick(String hexColor, int position, boolean scrollToCenter) {
        GameActivity.callScrollToColor(activity, hexColor, position, scrollToCenter);
    }

    @Override
    public final void onAction(int action, boolean highValue) {
        GameActivity.callProgressRewardTrigger(activity, action, highValue);
    }
}
