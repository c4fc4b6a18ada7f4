/*
 * Shares the result codes, result fields and success test of the subscription results, and maps
 * status strings to SubscriptionStatus.Type.
 */
package com.igaworks.v2.core.result;

import io.selvedex.sdk.domain.model.SubscriptionStatus;

public class SubscriptionStatusResult extends ApiResult {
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

    public int result_code;
    public String result_msg;

    /**
     * Compares against the literal 2000, the same value as RESULT_CODE_SUCCESS, so any other code,
     * including an unset 0, is failure.
     */
    @Override
    public boolean isSuccess() {
        return (result_code == 2000);
    }

    public int getResultCode() {
        return result_code;
    }

    public String getResultMessage() {
        return result_msg;
    }

    /**
     * Matching is exact and case-sensitive: "Subscribed" gives SUBSCRIBED, but "subscribed" or ""
     * falls to UNDEFINED.
     */
    public SubscriptionStatus.Type getSubscriptionTypeByValue(String value) {
        switch (value) {
            case "Subscribed":
                return SubscriptionStatus.Type.SUBSCRIBED;
            case "Unsubscribed":
                return SubscriptionStatus.Type.UNSUBSCRIBED;
            default:
                return SubscriptionStatus.Type.UNDEFINED;
        }
    }
}
