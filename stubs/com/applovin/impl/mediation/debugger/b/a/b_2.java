// Stand-in for AppLovin's SDK mediation debugger waterfall, under its shrunk name.
package com.applovin.impl.mediation.debugger.b.a;

public class b_2 {
}
