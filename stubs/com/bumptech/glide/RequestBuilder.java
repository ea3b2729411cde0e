// Stand-in for com.bumptech.glide.RequestBuilder (n_2 is its shrunk name and holds the work).
package com.bumptech.glide;

import android.content.Context;

public class RequestBuilder<TranscodeType> extends n_2<TranscodeType> {
    public RequestBuilder(b_2 glide, o_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
