package com.bp.applist;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Index letters of labels for the A-Z side bars: the upper-case first letter, or "#" for labels
 * that do not start with a Latin letter.
 */
public class LabelUtils {

    public static String getSortLetter(String label) {
        if (TextUtils.isEmpty(label) || label.trim().isEmpty()) {
            return "#";
        }
        String first = label.trim().substring(0, 1).toUpperCase(Locale.US);
        char c = first.charAt(0);
        return c >= 'A' && c <= 'Z' ? first : "#";
    }

    public static String getGroupKey(String label) {
        return getSortLetter(label);
    }
}
