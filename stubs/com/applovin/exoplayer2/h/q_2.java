// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: the media source event dispatcher.
package com.applovin.exoplayer2.h;

public class q_2 {
    public static final class a_2 {
        public static void a(a_2 dispatcher, q_2 listener, j_2 loadEvent, m_2 mediaLoadData) { }

        public static void b(a_2 dispatcher, q_2 listener, j_2 loadEvent, m_2 mediaLoadData) { }
    }
}
