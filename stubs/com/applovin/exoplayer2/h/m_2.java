// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: MediaLoadData.
package com.applovin.exoplayer2.h;

public class m_2 {
}
