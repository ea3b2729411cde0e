// Stand-in for Yandex Div's ExpressionResolverImpl's variable lookup.
package com.yandex.div.core.expression;

import java.util.HashMap;
import java.util.Map;

public class ExpressionResolverImpl {
    public final Map<String, Object> variables = new HashMap<>();

    public static Object a(ExpressionResolverImpl resolver, String name) {
        return resolver.variables.get(name);
    }
}
