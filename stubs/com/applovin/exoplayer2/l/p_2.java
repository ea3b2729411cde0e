// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: ListenerSet and its event.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
