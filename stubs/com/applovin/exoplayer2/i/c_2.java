// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: SimpleSubtitleDecoder.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) { }
}
