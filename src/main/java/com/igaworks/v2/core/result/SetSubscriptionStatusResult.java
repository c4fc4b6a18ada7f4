/*
 * Reports the outcome of setting subscription status with only a code and message; unlike
 * GetSubscriptionStatusResult, it reads no flags. Success means result_code 2000.
 */
package com.igaworks.v2.core.result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.data.a;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;

public class SetSubscriptionStatusResult extends SubscriptionStatusResult {
    /**
     * Takes the code as given without a body, leaving result_msg null.
     */
    public SetSubscriptionStatusResult(int statusCode, int result_code) {
        this.statusCode = statusCode;
        this.result_code = result_code;
    }

    public SetSubscriptionStatusResult(int statusCode, String json) {
        this.statusCode = statusCode;

        if (CommonUtils.isNullOrEmpty(json)) {
            return;
        }

        try {
            a result = new a(json);
            this.result_code = result.optInt("result_code");
            this.result_msg = result.optString("result_msg");
        } catch (JSONException e) {
            AbxLog.w(e, false);
        }
    }

    @Override
    public String toString() {
        return "SetSubscriptionStatusResult{" +
                "statusCode=" + statusCode +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
