// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: LoadEventInfo.
package com.applovin.exoplayer2.h;

public class j_2 {
}
