/*
 * An OkHttp interceptor that rebuilds every request with a JSON UTF-8 Content-Type header,
 * replacing any value already set under that name, then passes it on.
 */
package com.bp.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class ContentTypeInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.request().newBuilder();
    requestBuilder.header("Content-Type", "application/json;charset=UTF-8");
    return chain.proceed(requestBuilder.build());
  }

}
