// Stand-in for Glide's ApplicationVersionSignature (shrunk p0.b_2): version keys by package name.
package p0;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap<String, v.f_2> a = new ConcurrentHashMap<>();
}
