// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: ProgressiveMediaExtractor and its factory.
package com.applovin.exoplayer2.h;

public interface s_2 {
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
