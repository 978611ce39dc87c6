package com.bp.launcher.model;

/**
 * A song of the device's media store as the music page plays it.
 */
public class Song {
    public int id;
    public String title;
    public String album;
    public int album_id;
    public String artist;
    public String url;
    public String display_name;
    /**
     * Length in milliseconds.
     */
    public int duration;
    public long size;
}
