// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: the audio event dispatcher.
package com.applovin.exoplayer2.b;

public final class g_2 {
    public static final class a_2 {
        public static void b(a_2 dispatcher, String decoderName) { }
    }
}
