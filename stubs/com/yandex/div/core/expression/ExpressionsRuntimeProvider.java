// Stand-in for Yandex Div's ExpressionsRuntimeProvider's variable lookups.
package com.yandex.div.core.expression;

import com.yandex.div.core.expression.variables.VariableController;

public class ExpressionsRuntimeProvider {
    public static Object a(VariableController controller, String name) {
        return controller.variables.get(name);
    }

    public static Object c(VariableController controller, String name) {
        return controller.variables.get(name);
    }
}
