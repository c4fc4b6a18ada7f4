/*
 * Reports the outcome of setting a CI profile, either from a given code or from result_code and
 * result_msg in a response body; success follows CiPropertyResult.isSuccess.
 */
package com.igaworks.v2.core.result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.data.a;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;

public class SetCiProfileResult extends CiPropertyResult {
    /**
     * Takes the code as given without a body, so result_msg stays null.
     */
    public SetCiProfileResult(int statusCode, int result_code) {
        this.statusCode = statusCode;
        this.result_code = result_code;
    }

    public SetCiProfileResult(int statusCode, String json) {
        this.statusCode = statusCode;

        // A null or empty body leaves result_code at 0, which is not a success.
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
        return "SetCiProfileResult{" +
                "statusCode=" + statusCode +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
