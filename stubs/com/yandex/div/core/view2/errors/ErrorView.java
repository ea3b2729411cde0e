// Stand-in for Yandex Div's ErrorView.
package com.yandex.div.core.view2.errors;

import android.view.View;

public class ErrorView {
    public static void a(ErrorView errorView, View view) { }
}
