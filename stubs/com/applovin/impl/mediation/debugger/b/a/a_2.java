// Stand-in for AppLovin's SDK mediation debugger ad unit, under its shrunk name.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
