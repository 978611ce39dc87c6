/*
 * Endpoint strings built once from the application's default type code and package name. The
 * static fields read BpApplication.getInstance() while the class initializes, so that instance
 * must exist before any request first touches ApiUrls, and later changes to either value are never
 * seen.
 */
package com.bp.request;

import com.bp.BpApplication;

public  class ApiUrls {
    static String typeCode = BpApplication.getInstance().getDefaultTypeCode();
    static String packageName = BpApplication.getInstance().getPackageName();

    /**
     * 获取通知分类
     */
    public static final String notifyTypeUrl =  "http://api.example/v1/notify/type/" + typeCode+"/" + packageName ;

    public static final String iconsTypeUrl =  "http://api.example/v1/icons/type/" + typeCode;

    public static final String configUrl =  "http://api.example/v1/config/" + typeCode;

    //获取pull down 资源
    public static String pullDownUrl = "http://api.example/v1/notify/pulldown/"+typeCode+"/"+packageName;
    public static String yimgUrl ="http://l.yimg.com/a/i/us/we/52/";

    //天气接口
    public static String weatherUrl = "http://api.example/v1/weather/local";

    public static String notifyBoxUrl = "http://api.example/v1/notify/box/" + typeCode;
}
