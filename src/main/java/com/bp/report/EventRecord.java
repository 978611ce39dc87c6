/*
 * Holds one analytics event: session, sequence index, category, action, label and value, plus
 * device and app identifiers and times. EventTracker fills it through the setters, and toJson
 * turns it into the upload body.
 */
package com.bp.report;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {


    private String sessionId;
    private int index;
    private String category;
    private String action;
    private String label;
    private long value;

    private int ramTotal;
    private int ramAvailable;


    private String groupId;
    private String appId;
    private String createTime; //创建时间
    private String appVersion; //version
    private String pkgName; //包名
    private String installTime;


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    /**
     * Returns the JSON text, so logging a record prints every field.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * The JSON keys differ from some field names: sessionId goes out as "sid", groupId as "gid"
     * and appId as "aid". JSONObject.put with a null value removes the key, so null string fields
     * are left out of the object instead of appearing as null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sessionId);
            json.put("index", index);
            json.put("category", category);
            json.put("action", action);
            json.put("label", label);

            json.put("value", value);
            json.put("ramTotal", ramTotal);
            json.put("ramAvailable", ramAvailable);
            json.put("gid", groupId);
            json.put("aid", appId);
            json.put("createTime", createTime);
            json.put("appVersion", appVersion);
            json.put("pkgName", pkgName);
            json.put("installTime", installTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
