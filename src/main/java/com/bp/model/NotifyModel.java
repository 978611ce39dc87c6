package com.bp.model;

import java.util.List;

/**
 * The left page's recommendations from the notify api: apps, emoji packs, icon packs and
 * wallpapers.
 */
public class NotifyModel {
    public List<APPCommModel> app;
    public List<EmojiType> emoji;
    public List<IconModel> icon;
    public List<WallpaperModel> wallpaper;
}
