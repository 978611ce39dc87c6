package com.bp.launcher.model;

/**
 * The envelope of every api.example answer, {"code":0,"msg":"...","result":"..."}: code 0 means
 * success and result holds the payload as a JSON string. Retrofit bodies parse into it as well.
 */
public class ResponseModel {
    public int code;
    public String msg;
    public String result;
    /**
     * Whether the server has a topic to promote alongside the list.
     */
    public boolean hastopic;

    public boolean success() {
        return code == 0;
    }
}
