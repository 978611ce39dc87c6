package com.bp.request;

import com.bp.desktop.api.ApiRequest;

/**
 *  /v1/icons/type
 */
public class IconsTypeRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiUrls.iconsTypeUrl;
    }
}
