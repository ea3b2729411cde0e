/*
 * OkHttp callback for paint downloads that casts every PaintListener to
 * GameActivity.DownloadCallback. A successful response is handed to writeStreamFile as a stream
 * when the activity is not destroyed, its mOPImageView is present and the body is non-null. In
 * that case the method returns without closing the response. Transport failures, non-2xx responses
 * and exceptions call fail(). Every path except the hand-off closes the response at the end.
 */
package com.oblenia.coloringbook.http;

import com.oblenia.coloringbook.GameActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PaintResponseCallback implements Callback {
    public final RequestClientFactory.PaintListener callback;

  public PaintResponseCallback(RequestClientFactory.PaintListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    ((GameActivity.DownloadCallback)this.callback).fail();
  }

  @Override
  public final void onResponse(Call call, Response res) {
    ResponseBody body;

    RequestClientFactory.PaintListener listener = this.callback;
    if (res.isSuccessful()) {
      try {
        GameActivity gameActivity = ((GameActivity.DownloadCallback)listener).outer;
        // When the activity is destroyed or the view is null, no fail() is called and the response
        // is just closed.
        if (!gameActivity.mIsDestroy && gameActivity.mOPImageView != null) {
          body = res.body();
          if (body != null) {
            // contentLength is -1 when the server sends no length.
            gameActivity.writeStreamFile(body.byteStream(), body.contentLength(), ((GameActivity.DownloadCallback)listener).activity);
            // The copy reads the body on its own thread and closes it there.
            return;
          }
        }
      } catch (Exception e) {
        ((GameActivity.DownloadCallback)listener).fail();
      }
    } else {
      ((GameActivity.DownloadCallback)listener).fail();
    }

    res.close();
  }
}
