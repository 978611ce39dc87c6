package com.bp.api;

import com.bp.model.BaseResponseMode;
import com.bp.model.ThemeBean;

import f.b.n;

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
  n<List<ThemeBean>> getRecommendThemes(@Field("page") int page,
      @Field("type") String type,
      @Field("pkgName") String pkgName);

  public @FormUrlEncoded
  @POST("/v1/theme/more")
  n<List<ThemeBean>> getMoreThemes(@Field("page") int page, @Field("pkgName") String pkgName);

  @FormUrlEncoded
  @POST("/v1/theme/detail")
  f.b.n<ThemeBean> getThemeDetail(@Field("pkgName") String themePkg);

  @Multipart
  @POST("/v1/feedback/submit")
  f.b.n<BaseResponseMode> submitFeedback(@Part List<MultipartBody.Part> parts);
}
