/*
 * Builds and sends a feedback upload as a multipart form. Device parameters, content, contact
 * method, package name and contact info are serialized by Gson into one JSON part named body. Each
 * picture that passes checkPic is added as a part named pic. The part list goes to
 * ThemeService.submitFeedback with the caller's observer.
 */
package com.bp.module.feedback.presenter;

import android.text.TextUtils;

import mvp.subscriber.HttpObserver;

import com.bp.BpApplication;
import com.bp.api.RetrofitClient;
import com.bp.api.ThemeService;
import com.bp.base.BaseRequest;
import com.bp.util2.AppContext;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.FeedBackInfo;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackApi extends BaseRequest {

    /**
     * 反馈性提交接口
     */
    public static void uploadFeedback(FeedBackInfo info, HttpObserver<ResponseModel> callback) {
        // A null info returns without calling the callback.
        if (info == null)
            return;

        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Map<String, String> params = BpApplication.getInstance().getDeviceParams();

        // Falls back to an empty map when no device parameters are available.
        if (params == null) params = new HashMap<>();
        if (!TextUtils.isEmpty(info.feed_content)) {
            params.put("content", info.feed_content);
        }

        // contactMethod is always sent, converted to text, while content and contactInfo are added
        // only when non-empty.
        params.put("contactMethod", info.contact_method + "");
        params.put("pkgName", AppContext.getContext().getPackageName());

        if (!TextUtils.isEmpty(info.contact_info)) {
            params.put("contactInfo", info.contact_info);
        }

        build.addFormDataPart("body", new Gson().toJson(params));
        if (info.checkPic(info.pic1)) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), info.pic1);
            // All pictures share the part name pic, added in pic1, pic2, pic3 order.
            build.addFormDataPart("pic", info.pic1.getName(), fileBody);
        }
        if (info.checkPic(info.pic2)) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), info.pic2);
            build.addFormDataPart("pic", info.pic2.getName(), fileBody);
        }
        if (info.checkPic(info.pic3)) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), info.pic3);
            build.addFormDataPart("pic", info.pic3.getName(), fileBody);
        }

        MultipartBody requestBody = build.build();
        List<MultipartBody.Part> parts = requestBody.parts();

        BaseRequest.execute(RetrofitClient.getRetrofit().create(ThemeService.class).submitFeedback(parts), callback);
    }
}
