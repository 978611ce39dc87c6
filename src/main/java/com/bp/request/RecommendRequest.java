package com.bp.request;

/**
 *  /v1/recom/luckybox : the reward of the lucky box; the result is one PullDownModel.
 */
public class RecommendRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/recom/luckybox";
    }
}
