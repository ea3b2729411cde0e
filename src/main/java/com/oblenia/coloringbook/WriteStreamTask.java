package com.oblenia.coloringbook;

import java.io.InputStream;

/** Copies a picture's data.zip stream into the game's folder on the loading thread. */
public final class WriteStreamTask implements Runnable {
    public final GameActivity activity;
    public final InputStream stream;
    public final long totalLength;

    public WriteStreamTask(GameActivity activity, InputStream stream, long totalLength) {
        this.activity = activity;
        this.stream = stream;
        this.totalLength = totalLength;
    }

    @Override
    public final void run() {
        GameActivity.callSaveStreamToZip(activity, stream, totalLength);
    }
}
