/*
 * Declares the theme endpoints as Retrofit calls that return RxJava Observables. The form-encoded
 * POSTs produce FormBody requests, which JsonBodyInterceptor sends as JSON. The feedback upload is
 * multipart, so that interceptor passes its body through unchanged. Every response body is decoded
 * by GsonResponseConverter into the declared type.
 */
package com.bp.api;

import com.bp.launcher.model.ResponseModel;
import com.bp.model.ThemeBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ThemeService {
  @FormUrlEncoded
  @POST("/v1/theme/recommend")
  Observable<List<ThemeBean>> getRecommendThemes(@Field("page") int page,
      @Field("type") String type,
      @Field("pkgName") String pkgName);

  public @FormUrlEncoded
  @POST("/v1/theme/more")
  Observable<List<ThemeBean>> getMoreThemes(@Field("page") int page, @Field("pkgName") String pkgName);

  @FormUrlEncoded
  @POST("/v1/theme/detail")
  Observable<ThemeBean> getThemeDetail(@Field("pkgName") String themePkg);

  @Multipart
  @POST("/v1/feedback/submit")
  Observable<ResponseModel> submitFeedback(@Part List<MultipartBody.Part> parts);
}
