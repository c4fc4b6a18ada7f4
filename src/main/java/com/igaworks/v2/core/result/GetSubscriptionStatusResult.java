/*
 * Builds a subscription-status result either from a bare code or from a response body, and exposes
 * nine flags: one informative flag, plus marketing and night-time flags, each overall and per
 * push, SMS and Kakao channel. The body path reads result_code and result_msg, then goes into
 * result_data.properties. It turns each "abx:" key's string into a SubscriptionStatus.Type through
 * the inherited getSubscriptionTypeByValue. Getters only return what the constructors stored;
 * nothing changes afterwards.
 */
package com.igaworks.v2.core.result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.data.a;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscriptionStatusResult extends SubscriptionStatusResult {
    private SubscriptionStatus.Type informativeNotificationFlag;
    private SubscriptionStatus.Type marketingNotificationFlag;
    private SubscriptionStatus.Type marketingNotificationFlagForPushChannel;
    private SubscriptionStatus.Type marketingNotificationFlagForSmsChannel;
    private SubscriptionStatus.Type marketingNotificationFlagForKakaoChannel;
    private SubscriptionStatus.Type marketingNotificationAtNightFlag;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForPushChannel;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForSmsChannel;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForKakaoChannel;

    /**
     * Used when there is no body to read; every flag starts as UNDEFINED, so each getter returns a
     * non-null Type, while result_msg stays null.
     */
    public GetSubscriptionStatusResult(int statusCode, int result_code) {
        this.statusCode = statusCode;
        this.result_code = result_code;

        this.informativeNotificationFlag = SubscriptionStatus.Type.UNDEFINED;

        this.marketingNotificationFlag = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationFlagForPushChannel = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationFlagForSmsChannel = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationFlagForKakaoChannel = SubscriptionStatus.Type.UNDEFINED;

        this.marketingNotificationAtNightFlag = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationAtNightFlagForPushChannel = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationAtNightFlagForSmsChannel = SubscriptionStatus.Type.UNDEFINED;
        this.marketingNotificationAtNightFlagForKakaoChannel = SubscriptionStatus.Type.UNDEFINED;
    }

    /**
     * Unlike the code-only constructor, this one presets no flag, so a null or empty json returns
     * with every flag null and result_code 0, which isSuccess reports as failure.
     */
    public GetSubscriptionStatusResult(int statusCode, String json) {
        this.statusCode = statusCode;

        if (CommonUtils.isNullOrEmpty(json)) {
            return;
        }

        try {
            a result = new a(json);
            this.result_code = result.optInt("result_code");
            this.result_msg = result.optString("result_msg");

            // org.json getJSONObject throws JSONException when the key is missing or not an
            // object. A body without result_data or properties therefore jumps to the catch with
            // result_code and result_msg already set but every flag still null.
            JSONObject resultData  = result.getJSONObject("result_data");
            JSONObject propertyData  = resultData.getJSONObject("properties");

            // optString yields "" for an absent key, which getSubscriptionTypeByValue maps to
            // UNDEFINED; e.g. properties {"abx:mkt_flag":"Subscribed"} gives
            // marketingNotificationFlag SUBSCRIBED and the other eight flags UNDEFINED.
            this.informativeNotificationFlag = getSubscriptionTypeByValue(propertyData.optString("abx:info_flag"));

            this.marketingNotificationFlag = getSubscriptionTypeByValue(propertyData.optString("abx:mkt_flag"));
            this.marketingNotificationFlagForPushChannel = getSubscriptionTypeByValue(propertyData.optString("abx:mkt_push_flag"));
            this.marketingNotificationFlagForSmsChannel = getSubscriptionTypeByValue(propertyData.optString("abx:mkt_sms_flag"));
            this.marketingNotificationFlagForKakaoChannel = getSubscriptionTypeByValue(propertyData.optString("abx:mkt_kakao_flag"));

            this.marketingNotificationFlag = getSubscriptionTypeByValue(propertyData.optString("abx:mkt_flag"));
            this.marketingNotificationAtNightFlag = getSubscriptionTypeByValue(propertyData.optString("abx:night_flag"));
            this.marketingNotificationAtNightFlagForPushChannel = getSubscriptionTypeByValue(propertyData.optString("abx:night_push_flag"));
            this.marketingNotificationAtNightFlagForSmsChannel = getSubscriptionTypeByValue(propertyData.optString("abx:night_sms_flag"));
            this.marketingNotificationAtNightFlagForKakaoChannel = getSubscriptionTypeByValue(propertyData.optString("abx:night_kakao_flag"));
        } catch (JSONException e) {
            AbxLog.w(e, false);
        }
    }

    /**
     * Each getter can return null when the object was built from an empty or unparsable body
     * through the json constructor.
     */
    public SubscriptionStatus.Type getInformativeNotificationFlag() {
        return informativeNotificationFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlag() {
        return marketingNotificationAtNightFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForKakaoChannel() {
        return marketingNotificationAtNightFlagForKakaoChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForPushChannel() {
        return marketingNotificationAtNightFlagForPushChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForSmsChannel() {
        return marketingNotificationAtNightFlagForSmsChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlag() {
        return marketingNotificationFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForKakaoChannel() {
        return marketingNotificationFlagForKakaoChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForPushChannel() {
        return marketingNotificationFlagForPushChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForSmsChannel() {
        return marketingNotificationFlagForSmsChannel;
    }

    /**
     * Prints each flag as stored, so flags left null by an empty or failed parse show as "null"
     * rather than UNDEFINED.
     */
    @Override
    public String toString() {
        return "GetSubscriptionStatusResult{" +
                "statusCode=" + statusCode +
                ", informativeNotificationFlag=" + informativeNotificationFlag +
                ", marketingNotificationFlag=" + marketingNotificationFlag +
                ", marketingNotificationFlagForPushChannel=" + marketingNotificationFlagForPushChannel +
                ", marketingNotificationFlagForSmsChannel=" + marketingNotificationFlagForSmsChannel +
                ", marketingNotificationFlagForKakaoChannel=" + marketingNotificationFlagForKakaoChannel +
                ", marketingNotificationAtNightFlag=" + marketingNotificationAtNightFlag +
                ", marketingNotificationAtNightFlagForPushChannel=" + marketingNotificationAtNightFlagForPushChannel +
                ", marketingNotificationAtNightFlagForSmsChannel=" + marketingNotificationAtNightFlagForSmsChannel +
                ", marketingNotificationAtNightFlagForKakaoChannel=" + marketingNotificationAtNightFlagForKakaoChannel +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
