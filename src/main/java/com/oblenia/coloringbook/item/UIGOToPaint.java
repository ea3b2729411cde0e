package com.oblenia.coloringbook.item;

/**
 * Asks the home screen to open the next picture.
 */
public final class UIGOToPaint {

    private final String itemId;

    public final String flagId;

    public UIGOToPaint(String itemId, String flagId) {
        this.itemId = itemId;
        this.flagId = flagId;
    }

    public String getItemId() {
        return itemId;
    }
}
