// Stand-in for Yandex Div's DivTabsBinder.
package com.yandex.div.core.view2.divs.tabs;

import java.util.List;

public class DivTabsBinder {
    public static List<?> a(List<?> tabs) {
        return tabs;
    }
}
