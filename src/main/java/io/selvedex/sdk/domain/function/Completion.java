/*
 * A single-method callback that receives the result of an asynchronous step.
 */
package io.selvedex.sdk.domain.function;

public interface Completion<T> {
    void handle(T result);
}
