// Stand-in for Yandex Div's HeightCalculatorFactory.
package com.yandex.div.internal.widget.tabs;

public class HeightCalculatorFactory {
    public interface GetTabCountFn {
        int b();
    }
}
