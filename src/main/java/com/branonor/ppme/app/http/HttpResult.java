/*
 * unwrap in HttpMethods throws ApiException when success is false and otherwise passes data on; a
 * missing success key reads as false.
 */
package com.branonor.ppme.app.http;

/**
 * The server's envelope: {"success":..., "message":..., "data":...}.
 */
public class HttpResult<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
