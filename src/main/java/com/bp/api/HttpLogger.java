/*
 * Sends each line from OkHttp's logging interceptor to the app's debug log with an "HttpLogInfo:"
 * prefix.
 */
package com.bp.api;

import com.bp.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

  @Override
  public void log(String message) {
    Logger.logDebug("HttpLogInfo:" + message);
  }
}
