// Stand-in for an ExoPlayer (AppLovin's build), under its shrunk name: BundledExtractorsAdapter.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public final class u_2 implements s_2 {
    public final l_2 extractorsFactory;

    public u_2(l_2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public static final class a_2 {
        public static s_2 b(l_2 extractorsFactory) {
            return new u_2(extractorsFactory);
        }
    }
}
