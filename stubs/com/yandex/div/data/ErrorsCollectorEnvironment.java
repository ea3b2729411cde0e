// Stand-in for Yandex Div's ErrorsCollectorEnvironment: a parsing environment that collects the errors reported to it.
package com.yandex.div.data;

import java.util.ArrayList;
import java.util.List;

public final class ErrorsCollectorEnvironment {
    public final List<Exception> errors = new ArrayList<>();

    public static void a(ErrorsCollectorEnvironment env, Exception e) {
        env.errors.add(e);
    }
}
