/*
 * Builds the app's Retrofit instance on first request and caches it in a static field for later
 * calls.
 */
package com.bp.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

  private static volatile Retrofit retrofit;

  public static Retrofit getRetrofit() {
    if (retrofit == null) {
      HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
      logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // Application interceptors run in the order they are added, so the form body is converted to
      // JSON before the Content-Type header is set.
      builder.addInterceptor(new JsonBodyInterceptor());
      builder.addInterceptor(new ContentTypeInterceptor());
      builder.connectTimeout(15L, TimeUnit.SECONDS);
      builder.readTimeout(180L, TimeUnit.SECONDS);
      builder.writeTimeout(180L, TimeUnit.SECONDS);
      // As a network interceptor, the logger sees the final request after both rewrites, with full
      // bodies because the level is BODY.
      builder.addNetworkInterceptor(logInterceptor);
      // Connection failures are not retried automatically, so they reach the subscriber as errors.
      builder.retryOnConnectionFailure(false);

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl("http://wallpaper-api.example");
      retrofitBuilder.client(builder.build());
      // This is the GsonConverterFactory from this package, not Retrofit's, so every response goes
      // through envelope unwrapping.
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
      // The RxJava2 adapter lets ThemeService methods return Observable.
      retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

      retrofit = retrofitBuilder.build();
    }
    return retrofit;
  }
}
