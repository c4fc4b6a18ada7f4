/*
 * Callback that receives a status, SUCCESS or FAILURE, together with a result value.
 */
package io.selvedex.sdk.domain.model;

public interface ResultCallback<T> {
    enum Status { SUCCESS, FAILURE }

    void onResult(Status status, T result);
}
