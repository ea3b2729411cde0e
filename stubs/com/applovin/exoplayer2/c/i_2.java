// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: DecoderOutputBuffer and its owner.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
