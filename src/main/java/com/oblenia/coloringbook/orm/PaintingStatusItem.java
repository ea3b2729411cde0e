/*
 * Immutable snapshot of one picture's saved progress: state, filled region ids, picked colour, the
 * sorted colour list and a percent. The constructor sets every field once, and the getters only
 * read them back.
 */
package com.oblenia.coloringbook.orm;

/**
 * One picture's saved state: "inprogress" or "completed" (null while only its data is loaded).
 */
public final class PaintingStatusItem {

    private final String state;

    private final String filledIds;

    private final String pickColor;

    private final String allSortColor;

    /**
     * Stored exactly as passed; nothing here checks that it lies between 0 and 100.
     */
    private final int percent;

    public PaintingStatusItem(String state, String filledIds, String pickColor, String allSortColor, int percent) {
        this.state = state;
        this.filledIds = filledIds;
        this.pickColor = pickColor;
        this.allSortColor = allSortColor;
        this.percent = percent;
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
