package com.oblenia.coloringbook;

import com.oblenia.coloringbook.adapter.ColorPickAdapter;

import touch.ViewTouchHandler;

/** The back button opens the exit dialog; a finished colour's leaving the strip updates the game. */
public final class BackClickListener implements ViewTouchHandler.OnTapAction, ColorPickAdapter.OnPickFinishedListener {
    public final GameActivity activity;

    public BackClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTap() {
        GameActivity.callShowExitDialog(activity);
    }

    @Override
    public final void onPickFinished(String hexColor) {
        GameActivity.callAfterColorDeleted(activity, hexColor);
    }
}
