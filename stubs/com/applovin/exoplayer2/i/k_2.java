// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: SubtitleOutputBuffer.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
