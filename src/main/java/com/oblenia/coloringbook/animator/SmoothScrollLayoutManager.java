package com.oblenia.coloringbook.animator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The palette strip's layout: one row that scrolls smoothly to a picked colour. */
public final class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
