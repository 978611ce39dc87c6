package com.lwp.mvp.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns any error of a request stream into an ApiException with a code and a readable message.
 */
public class ExceptionConverter {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1006;

    public static ApiException convert(Throwable e) {
        // GsonResponseConverter hands a server error or a parse error on inside an IOException.
        if (e instanceof IOException && (e.getCause() instanceof ApiException || e.getCause() instanceof JSONException)) {
            e = e.getCause();
        }
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(HTTP_ERROR, "HTTP error " + httpException.code());
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "Data parse error");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "Connection timed out");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "Network connection failed");
        }
        return new ApiException(UNKNOWN, e == null || e.getMessage() == null ? "Unknown error" : e.getMessage());
    }
}
