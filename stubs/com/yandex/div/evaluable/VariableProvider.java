// Stand-in for Yandex Div's VariableProvider.
package com.yandex.div.evaluable;

public interface VariableProvider {
    Object get(String name);
}
