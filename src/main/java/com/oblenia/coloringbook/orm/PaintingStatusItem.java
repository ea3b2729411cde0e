package com.oblenia.coloringbook.orm;

/**
 * One picture's saved state: "inprogress" or "completed" (null while only its data is loaded).
 */
public final class PaintingStatusItem {

    private final String itemId;

    private final String state;

    private final String filledIds;

    private final String pickColor;

    private final String allSortColor;

    private final int percent;

    public PaintingStatusItem(String itemId, String state, String filledIds, String pickColor, String allSortColor, int percent) {
        this.itemId = itemId;
        this.state = state;
        this.filledIds = filledIds;
        this.pickColor = pickColor;
        this.allSortColor = allSortColor;
        this.percent = percent;
    }

    public String getItemId() {
        return itemId;
    }

    public String getState() {
        return state;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public String getPickColor() {
        return pickColor;
    }

    public String getAllSortColor() {
        return allSortColor;
    }

    public int getPercent() {
        return percent;
    }
}
