// Stand-in for AppLovin's SDK utility class f_2, under its shrunk name.
package com.applovin.impl.sdk.utils;

public class f_2 {
    public static void a(f_2 owner, Runnable runnable) { }
}
