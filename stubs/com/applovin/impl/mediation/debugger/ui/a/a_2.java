// Stand-in for AppLovin's SDK mediation debugger list screen, under its shrunk name.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class a_2 {
    public static void b(com.applovin.impl.mediation.debugger.ui.d.c_2 item, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.b.a.b_2 waterfall, com.applovin.impl.sdk.n_2 sdk, MaxDebuggerAdUnitDetailActivity activity) { }
}
