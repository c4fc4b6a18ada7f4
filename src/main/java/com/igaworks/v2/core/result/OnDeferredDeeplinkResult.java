/*
 * Carries a deeplink together with an integer result code that getResult turns into a Result enum,
 * mapping any code it does not know to UNKNOWN_ERROR.
 */
package com.igaworks.v2.core.result;

import android.content.Context;

import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;

public class OnDeferredDeeplinkResult extends ResultWithDeeplink {
    /**
     * Kept as the raw int so an unrecognized code survives; the enum is derived anew on each
     * getResult call.
     */
    private final int resultCode;

    public enum Result {
        CONVERSION(0),
        ORGANIC(1),
        ORGANIC_POLICY_VIOLATION(2),
        ORGANIC_IN_NCPI_PROGRESS(3),
        NO_CONVERSION(-1),
        UNKNOWN_ERROR(-255),;

        private final int value;

        Result(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks the code up in valueMap; e.g. 1 gives ORGANIC, while 7 has no entry and falls back
         * to UNKNOWN_ERROR, the same as -255.
         */
        public static Result getResultByValue(int value) {
            Result resultValue = valueMap.get(value);
            return CommonUtils.isNull(resultValue)
                    ? UNKNOWN_ERROR
                    : resultValue;
        }

        private static final HashMap<Integer, Result> valueMap;

        static {
            valueMap = new HashMap<>();
            for (Result v : Result.values()) {
                valueMap.put(v.getValue(), v);
            }
        }
    }

    public OnDeferredDeeplinkResult(Context context, String deeplink, int resultCode) {
        this.context = context;
        this.deeplink = deeplink;
        this.resultCode = resultCode;
    }

    public Result getResult() {
        return Result.getResultByValue(resultCode);
    }

    @Override
    public String toString() {
        return "OnDeferredDeeplinkResult{" +
                "result=" + getResult() +
                ", deeplink='" + this.deeplink + '\'' +
                '}';
    }
}
