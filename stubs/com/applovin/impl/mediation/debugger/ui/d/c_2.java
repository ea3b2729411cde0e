// Stand-in for AppLovin's SDK mediation debugger list item, under its shrunk name.
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 {
}
