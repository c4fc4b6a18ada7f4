/*
 * Holds the outcome of a CI property call as a numeric result_code and message. Success means
 * exactly code 2000, and subclasses fill the public fields from their constructors.
 */
package com.igaworks.v2.core.result;

public class CiPropertyResult extends ApiResult {
    public static final int RESULT_CODE_SUCCESS = 2000;
    public static final int RESULT_CODE_INVALID_REGION = 4002;
    public static final int RESULT_CODE_UNAUTHORIZED = 4001;
    public static final int RESULT_CODE_BLOCKED_ACCOUNT = 4003;
    public static final int RESULT_CODE_RATE_LIMIT_EXCEEDED = 4004;
    public static final int RESULT_CODE_INTERNAL_SERVER_ERROR = 5000;
    public static final int RESULT_CODE_SERVICE_MAINTENANCE = 5001;

    // result code (for internal client)
    public static final int RESULT_CODE_USER_ID_REQUIRED = -254;
    public static final int RESULT_CODE_PROPERTY_REQUIRED = -253;
    public static final int RESULT_CODE_UNKNOWN_ERROR = -255;

    /**
     * Subclass constructors write these fields directly; result_code stays 0 if nothing sets it.
     */
    public int result_code;
    public String result_msg;

    /**
     * Only 2000 counts: 0, any negative code and every 4xxx or 5xxx code give false.
     */
    @Override
    public boolean isSuccess() {
        return result_code == RESULT_CODE_SUCCESS;
    }

    public int getResultCode() {
        return result_code;
    }

    public String getResultMessage() {
        return result_msg;
    }
}
