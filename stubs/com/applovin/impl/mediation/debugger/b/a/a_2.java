// Stand-in for AppLovin's SDK mediation debugger ad unit, under its shrunk name.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 implements Comparable<a_2> {
    // The stand-in holds no fields, so every ad unit ranks equal.
    @Override
    public int compareTo(a_2 other) {
        return 0;
    }
}
