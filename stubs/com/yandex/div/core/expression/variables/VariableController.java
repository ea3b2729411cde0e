// Stand-in for Yandex Div's VariableController: the variables by name.
package com.yandex.div.core.expression.variables;

import java.util.HashMap;
import java.util.Map;

public class VariableController {
    public final Map<String, Object> variables = new HashMap<>();
}
