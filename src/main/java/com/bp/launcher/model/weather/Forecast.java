package com.bp.launcher.model.weather;

/**
 * The weather of one coming day; its icon is iconPrefix + code + ".gif".
 */
public class Forecast {
    public String day;
    public int high;
    public int low;
    public int code;
    public String text;
    /**
     * Set by the page from the location answer, not by the weather answer.
     */
    public String iconPrefix;

    public String getIconUrl() {
        return iconPrefix + code + ".gif";
    }
}
