// Stand-in for Yandex Div's OverflowMenuWrapper.
package com.yandex.div.internal.widget.menu;

import android.view.View;

public class OverflowMenuWrapper {
    public static void a(OverflowMenuWrapper menu, View view) { }
}
