/*
 * Unchecked SDK exception that carries no message or cause.
 */
package io.selvedex.sdk.exception;

public class SdkException extends RuntimeException {

    public SdkException() {
        super();
    }

}
