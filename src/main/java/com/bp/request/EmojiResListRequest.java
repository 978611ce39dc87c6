/*
 * JSON POST request for the emoji resource list endpoint.
 */
package com.bp.request;

public class EmojiResListRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/emoji/res/list";
    }
}
