package com.bp.launcher.fragment;

import android.content.Context;

import com.bp.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the web page of a quick entry ("youtube", "google_play", "chrome", "facebook",
 * "google_map") when its app is not installed or the entry is long pressed.
 */
public class QuickEntryLinkHandler {

    private static final Map<String, String> LINKS = new HashMap<>();

    static {
        LINKS.put("youtube", "https://m.youtube.com");
        LINKS.put("google_play", "https://play.google.com/store/apps");
        LINKS.put("chrome", "https://www.google.com");
        LINKS.put("facebook", "https://m.facebook.com");
        LINKS.put("google_map", "https://maps.google.com");
    }

    private final Context context;

    public QuickEntryLinkHandler(Context context) {
        this.context = context;
    }

    public void handle(String key) {
        ObjectUtil.openUrl(context, LINKS.get(key));
    }
}
