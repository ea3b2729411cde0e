/*
 * Adapts an OkHttp callback to a ResponseListener. Transport errors and non-2xx responses become
 * failed(-1, message). A successful body is read as text and passed to success, and the response
 * is closed after either branch.
 */
package com.oblenia.coloringbook.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class StringResponseCallback implements Callback {
  public final RequestClientFactory.ResponseListener callback;

  public StringResponseCallback(RequestClientFactory.ResponseListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    // Every failure reported by this class uses code -1, so callers cannot tell the causes apart
    // by code.
    this.callback.failed(-1, e.getMessage());
  }

  @Override
  public final void onResponse(Call call, Response response) {
    ResponseBody body;
    InputStream stream;
    InputStreamReader streamReader;
    RequestClientFactory.ResponseListener listener = this.callback;
    if (response.isSuccessful()) {
      try {
        body = response.body();
        // A null body throws NullPointerException here, which is reported through failed with that
        // exception's message.
        Objects.requireNonNull(body);
        stream = body.byteStream();
        streamReader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(streamReader);
        StringBuilder builder = new StringBuilder();

        // readLine strips line terminators, so lines are joined with no separator: "{\"a\":" and
        // "1}" become "{\"a\":1}".
        while(true) {
          String line = reader.readLine();
          if (line == null) {
            // success runs inside the try, so an exception thrown by the listener itself is
            // reported again as failed on the same listener.
            listener.success(builder.toString());
            break;
          }

          builder.append(line);
        }
      } catch (Exception e) {
        listener.failed(-1, e.getMessage());
      }
    } else {
      listener.failed(-1, response.message());
    }

    response.close();
  }
}
