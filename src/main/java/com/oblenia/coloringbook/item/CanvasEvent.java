package com.oblenia.coloringbook.item;

/**
 * Asks the open picture to be saved at size pixels to path, with or without the watermark.
 */
public final class CanvasEvent {

    private final String itemId;

    private final String path;

    private final int size;

    private final boolean watermark;

    public CanvasEvent(String itemId, String path, int size, boolean watermark) {
        this.itemId = itemId;
        this.path = path;
        this.size = size;
        this.watermark = watermark;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public boolean isWatermark() {
        return watermark;
    }
}
