// Stand-in for AppLovin's SDK MaxDebuggerAdUnitDetailActivity.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
