package com.bp.launcher.model;

/**
 * A page of the emoji banner: its preview image.
 */
public class EmojiBannerModle {
    public int id;
    public String prePath;
}
