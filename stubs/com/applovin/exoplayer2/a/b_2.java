// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: AnalyticsListener and its EventTime.
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
    }
}
