// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: AnalyticsCollector.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void q(b_2.a_2 eventTime, b_2 listener) { }

    public static void m(b_2.a_2 eventTime, b_2 listener) { }
}
