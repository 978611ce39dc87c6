package com.bp.launcher.model.weather;

/**
 * Where the device is, as the location api answers, and the url prefix of the weather icons.
 */
public class LocationModel {
    public String city;
    public String region;
    public String country;
    public String lat;
    public String lon;
    public String iconUrlPrefix;
}
