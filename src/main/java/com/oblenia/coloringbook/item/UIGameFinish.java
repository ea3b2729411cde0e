package com.oblenia.coloringbook.item;

/**
 * Tells the home screen that a picture was finished; type 1 asks for the rate prompt.
 */
public final class UIGameFinish {

    public final int type;

    public UIGameFinish(int type) {
        this.type = type;
    }
}
