/*
 * Serializable record of device, OS, screen, memory and app-version details. Callers fill it one
 * field at a time through setters. Only the OS level and the product brand, model and code can be
 * read back, and toString renders most fields as text. No value is checked or defaulted, so unset
 * strings stay null and unset numbers stay 0.
 */
package com.bp.util;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * Fixed so that copies serialized earlier still load after compatible changes. Changing a
     * field's type breaks reading those older copies.
     */
    private static final long serialVersionUID = 1L;

    private String androidId;

    private String androidAdid;

    private String userAgent;

    private String productBrand;

    private String productModel;

    private String productName;

    private String productCode;

    private int osVersion;

    private String osVersionName;

    private String kernelVersion;

    private int screenWidth;

    private int screenHeight;

    private float screenSize;

    /**
     * Held as text rather than a number, so whatever format the caller passes is printed
     * unchanged.
     */
    private String memoryTotal;

    private int apkVersion;

    private int otaVersion;

    private String apkVersionName;

    public void setAndroidAdid(String androidAdid) {
        this.androidAdid = androidAdid;
    }

    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setOtaVersion(int otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }


    /**
     * Prints one "name:value" line per field, each ending in a newline; productCode is not
     * included. Null strings print as "null" and unset numbers as 0, e.g. a fresh instance shows
     * "osVersion:0".
     */
    @Override
    public String toString() {
        return "userAgent:" + userAgent + "\n" +
                "androidId:" + androidId + "\n" +
                "androidAdid:" + androidAdid + "\n" +
                "osVersion:" + osVersion + "\n" +
                "osVersionName:" + osVersionName + "\n" +
                "kernelVersion:" + kernelVersion + "\n" +
                "apkVersion:" + apkVersion + "\n" +
                "apkVersionName:" + apkVersionName + "\n" +
                "otaVersion:" + otaVersion + "\n" +
                "screenWidth:" + screenWidth + "\n" +
                "screenHeight:" + screenHeight + "\n" +
                "screenSize:" + screenSize + "\n" +
                "memoryTotal:" + memoryTotal + "\n" +
                "productBrand:" + productBrand + "\n" +
                "productName:" + productName + "\n" +
                "productModel:" + productModel + "\n";
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getProductBrand() {
        return productBrand;
    }


    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }


    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }


    public void setScreenSize(float screenSize) {
        this.screenSize = screenSize;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductCode() {
        return productCode;
    }
}
