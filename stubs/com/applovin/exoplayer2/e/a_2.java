// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: BinarySearchSeeker and its timestamp converter.
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
