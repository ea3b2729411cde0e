package com.applovin.impl.adview.activity.a;

import android.view.MotionEvent;
import android.view.View;

import com.oblenia.coloringbook.GameActivity;

/** Touch listener by type; 1: the game screen's loading bar swallows every touch. */
public final class e_2 implements View.OnTouchListener {
    public final int type;

    public e_2(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return GameActivity.consumeTouch(view, event);
    }
}
