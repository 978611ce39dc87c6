package com.bp.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class ContentTypeInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.v().f();
    requestBuilder.a("Content-Type", "application/json;charset=UTF-8");
    return chain.proceed(requestBuilder.a());
  }

}
