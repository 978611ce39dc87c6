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
      logInterceptor.a(HttpLoggingInterceptor.Level.BODY);

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.a(new JsonBodyInterceptor());
      builder.a(new ContentTypeInterceptor());
      builder.a(15L, TimeUnit.SECONDS);
      builder.b(180L, TimeUnit.SECONDS);
      builder.c(180L, TimeUnit.SECONDS);
      builder.b(logInterceptor);
      builder.a(false);

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl("http://wallpaper-api.example");
      retrofitBuilder.client(builder.a());
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
      retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.a());

      retrofit = retrofitBuilder.a();
    }
    return retrofit;
  }
}
