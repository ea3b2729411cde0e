// Stand-in for ironSource's device data store (shrunk com.ironsource.environment.c.b_2): keeps key/value pairs; b marks a load in progress.
package com.ironsource.environment.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public final Map<String, Object> a = new ConcurrentHashMap<>();
    public final AtomicBoolean b = new AtomicBoolean(false);

    public final void b(String key, Object value) {
        a.put(key, value);
    }
}
