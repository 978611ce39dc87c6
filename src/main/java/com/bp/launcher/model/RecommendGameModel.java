package com.bp.launcher.model;

/**
 * A recommended web game: name, icon and the url that plays it.
 */
public class RecommendGameModel {
    public int resourceId;
    public String name;
    public String iconUrl;
    public String playUrl;
}
