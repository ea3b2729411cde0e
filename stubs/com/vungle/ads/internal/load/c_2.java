// Stand-in for Vungle's SDK ad loader, under its shrunk name.
package com.vungle.ads.internal.load;

public class c_2 {
    public static void a(c_2 loader, a_2 advertisement) { }
}
