// Stand-in for com.daasuu.bl.ArrowDirection: the side of a BubbleLayout its arrow points from.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
