/*
 * Supplies the icon type endpoint URL from ApiUrls.
 */
package com.bp.request;


/**
 *  /v1/icons/type
 */
public class IconsTypeRequest extends UrlRequest {
    @Override
    public String getUrl() {
        return ApiUrls.iconsTypeUrl;
    }
}
