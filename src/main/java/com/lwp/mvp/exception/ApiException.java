package com.lwp.mvp.exception;

/**
 * An error of a Retrofit request as the views show it: a code (the api's own code, an HTTP status
 * or one of ExceptionConverter's codes) and a message.
 */
public class ApiException extends Exception {
    private final int code;
    private final String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        this.errorMessage = cause == null ? null : cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
