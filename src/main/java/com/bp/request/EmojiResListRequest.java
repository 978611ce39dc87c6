package com.bp.request;

import com.bp.desktop.api.HttpRequest;

public class EmojiResListRequest extends HttpRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/emoji/res/list";
    }
}
