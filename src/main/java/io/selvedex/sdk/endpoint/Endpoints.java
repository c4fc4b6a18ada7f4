/*
 * Holds the fixed property key lists and the service URLs the SDK calls. Entries containing %s are
 * templates that have to be formatted with their path values before use.
 */
package io.selvedex.sdk.endpoint;

import java.util.Arrays;
import java.util.List;

public class Endpoints {
    /**
     * Arrays.asList gives fixed-size lists, so add or remove on any of these lists throws
     * UnsupportedOperationException. The prefixed list holds the same three keys under both the
     * "abx:" and the "c:" prefix.
     */
    public static final List<String> userPropertyKeys = Arrays.asList("age", "gender", "user_id");
    public static final List<String> prefixedUserPropertyKeys = Arrays.asList("abx:age", "abx:gender", "abx:user_id",
            "c:age", "c:gender", "c:user_id");
    public static final List<String> kakaoKeys = Arrays.asList("kakao_id");

    public static String sdkConfigUrl = "https://static.sdkvendor.example/prod/sdk.config/%s/config.json";
    public static String inAppCampaignUrl = "https://iam-api.gf.sdkvendor.example/api/v7/inappmessage/campaigns/get";
    public static String eventBaseUrl = "https://ap2.event.analytics.example";
    /**
     * The derived URLs are concatenated once, when the class initialises. The URL fields are not
     * final, but assigning a new eventBaseUrl, webApiBaseUrl or gdprBaseUrl later leaves these
     * values unchanged, so each one has to be reassigned on its own.
     */
    public static String deferredDeeplinkUrl = eventBaseUrl + "/api/v6/deferred-deeplink2/%s";
    public static String bulkEventUrl = eventBaseUrl + "/api/v6/event/bulk/%s";
    public static String drWorksUrl = eventBaseUrl + "/api/v6/drworks/%s";
    public static String gdprBaseUrl = "https://gdpr.sdkvendor.example";
    public static String gdprRequestUrl = gdprBaseUrl + "/api/opengdpr_requests";
    public static String webApiBaseUrl = "https://web-api.ap2.gf.analytics.example";
    public static String actionHistoryListUrl = webApiBaseUrl + "/api/v6/ActionHistory/List";
    public static String actionHistoryDeviceUrl = webApiBaseUrl + "/api/v6/actionhistory/%s/device/%s";
    public static String actionHistoryUserUrl = webApiBaseUrl + "/api/v6/actionhistory/%s/user/%s";

    public static String attributionUrl = eventBaseUrl + "/api/v1/attribution/%s";

    public static String profileUrl = "https://ap2.sdk-qa.analytics.example/api/v1/users/profile";
    public static String profileUpdateUrl = "https://ap2.sdk-qa.analytics.example/api/v1/users/profile/update";
    public static String ciUpdateUrl = "https://ap2.sdk-qa.analytics.example/api/v1/users/ci/update";

    /**
     * idsUrl is idsPath joined onto eventBaseUrl, so the path can also be used against another
     * base.
     */
    public static String idsPath = "/api/v1/dfn/ids";
    public static String idsUrl = eventBaseUrl + idsPath;
}
