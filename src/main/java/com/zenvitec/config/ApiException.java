/*
 * Unchecked carrier of a failed call's status code and body, so callers need no throws clause; a
 * transport error also keeps its cause.
 */
package com.zenvitec.config;

/**
 * A config API call that failed: the HTTP status (0 when no answer came) and the response body.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String responseBody;

    public ApiException(int code, String message, String responseBody, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
