// Stand-in for Yandex's mobile ads impl class, under its shrunk name.
package com.yandex.mobile.ads.impl;

public class ug0 {
    public static final class a_2 {
        public static void c(a_2 dispatcher, ug0 listener, yc0 loadEvent, jg0 mediaLoadData) { }
    }
}
