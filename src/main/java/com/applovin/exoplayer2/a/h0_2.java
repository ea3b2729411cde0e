package com.applovin.exoplayer2.a;

import com.oblenia.coloringbook.GameActivity;

import touch.ViewTouchHandler;

/** The game screen's reset button: restores the picture's zoom and position. */
public final class h0_2 implements ViewTouchHandler.OnTapAction {
    public final GameActivity activity;

    public h0_2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTap() {
        GameActivity.callResetPosition(activity);
    }
}
