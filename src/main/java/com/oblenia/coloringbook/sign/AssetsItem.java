package com.oblenia.coloringbook.sign;

/**
 * A gift: quantity of the prop of the given type.
 */
public final class AssetsItem {

    private int type;

    private int quantity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
