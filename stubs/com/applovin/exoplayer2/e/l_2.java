// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: ExtractorsFactory.
package com.applovin.exoplayer2.e;

public interface l_2 {
}
