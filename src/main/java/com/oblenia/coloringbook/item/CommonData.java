package com.oblenia.coloringbook.item;

/**
 * One picture in a list: {"itemId":"..."}.
 */
public final class CommonData {

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
