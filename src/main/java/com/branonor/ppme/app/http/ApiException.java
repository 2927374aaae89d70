/*
 * Unchecked exception whose message comes either from a given text or from the message carried by
 * an HttpResult returned by the server.
 */
package com.branonor.ppme.app.http;

public class ApiException extends RuntimeException{
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(HttpResult result) {
        super(result.getMessage());
    }
}
