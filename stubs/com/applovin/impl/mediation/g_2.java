// Stand-in for AppLovin's SDK mediation adapter wrapper, under its shrunk name.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class g_2 {
    public static void l(g_2 adapter, ViewGroup container, Lifecycle lifecycle, Activity activity) { }

    public static void b(g_2 adapter, MaxAdapterResponseParameters parameters, MaxAdFormat format, Activity activity) { }
}
