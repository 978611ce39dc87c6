package com.bp.model;

/**
 * An app recommended when the wallpaper screen is left: title, text, icon and large image.
 */
public class RecommdModel {
    public String title;
    public String desc;
    public String pkgName;
    public String iconPath;
    public String recomPath;
}
