/*
 * Subclasses set statusCode and decide success themselves; getStatusCode returns the public field
 * unchanged.
 */
package com.igaworks.v2.core.result;

/** Base of the results of the SDK's API calls: the HTTP status and whether the call succeeded. */
public abstract class ApiResult {
    public int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public abstract boolean isSuccess();
}
