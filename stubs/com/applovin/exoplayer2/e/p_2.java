// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: FlacStreamMetadata.
package com.applovin.exoplayer2.e;

public class p_2 {
    public int sampleRate;

    public long an(long timeUs) {
        return timeUs * sampleRate / 1000000L;
    }
}
