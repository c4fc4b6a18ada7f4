/*
 * Pairs an HTTP status with the server's result code, and success depends on the result code
 * alone.
 */
package com.igaworks.v2.core.result;

/** Result of an attribution data request: the HTTP status and the result code. */
public class GetAttributionDataResult extends ApiResult {
    /**
     * resultCode is a raw int, so codes outside this enum are kept as received.
     */
    public enum Result {
        SUCCESS(2000),
        UNKNOWN_ERROR(-255);

        private final int value;

        Result(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final int resultCode;

    public GetAttributionDataResult(int statusCode, int resultCode) {
        this.statusCode = statusCode;
        this.resultCode = resultCode;
    }

    @Override
    public boolean isSuccess() {
        // A status of 200 with any result code other than 2000 is still not a success.
        return resultCode == Result.SUCCESS.getValue();
    }
}
