/*
 * JSON POST request for the recommended exit list endpoint.
 */
package com.bp.request;

//获取推荐退出列表
public class RecomExitRequest extends JsonRequest {

    @Override
    public String getUrl() {
        return "http://api.example/v2/recom/exit";
    }
}
