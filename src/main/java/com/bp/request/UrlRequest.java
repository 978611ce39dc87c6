/*
 * Base type supplying only an endpoint URL; subclasses add their own load.
 */
package com.bp.request;

public abstract class UrlRequest {
    public abstract String getUrl();
}
