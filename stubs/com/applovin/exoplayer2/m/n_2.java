// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: the video event dispatcher.
package com.applovin.exoplayer2.m;

public final class n_2 {
    public static final class a_2 {
        public static void b(a_2 dispatcher, String decoderName) { }
    }
}
