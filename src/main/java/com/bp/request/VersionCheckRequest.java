/*
 * JSON POST request for the version check endpoint.
 */
package com.bp.request;

public class VersionCheckRequest extends JsonRequest {

    @Override
    public String getUrl() {
        return "http://api.example/v1/version/check";
    }
}
