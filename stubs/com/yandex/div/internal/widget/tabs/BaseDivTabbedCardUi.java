// Stand-in for Yandex Div's BaseDivTabbedCardUi: its tabs input and tab count.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public class BaseDivTabbedCardUi {
    public Input data;

    public interface Input {
        List<?> getTabs();
    }

    public static int b(BaseDivTabbedCardUi ui) {
        return ui.data == null ? 0 : ui.data.getTabs().size();
    }
}
