package com.bp.model;

import java.io.File;

/**
 * One feedback submission: text, contact method and contact, and up to three pictures.
 */
public class FeedBackInfo {
    public String feed_content;
    public int contact_method = -1;
    public String contact_info;
    public File pic1;
    public File pic2;
    public File pic3;

    public void reset() {
        feed_content = null;
        contact_method = -1;
        contact_info = null;
        pic1 = null;
        pic2 = null;
        pic3 = null;
    }

    /**
     * Whether the picture is a non-empty file that can be uploaded.
     */
    public boolean checkPic(File pic) {
        return pic != null && pic.exists() && pic.length() > 0;
    }
}
