/*
 * Each constant carries its lowercase string form in value, so WEBLINK_AND_CLOSE pairs with
 * "weblink_and_close"; this enum offers no lookup from string to constant.
 */
package io.selvedex.sdk.domain.model;

/** In-app message button actions; value is the name the message script sends. */
public enum ActionType {
    CLOSE("close"),
    WEBLINK("weblink"),
    WEBLINK_AND_CLOSE("weblink_and_close"),
    DEEPLINK_AND_CLOSE("deeplink_and_close"),
    DONT_SHOW_ME_TODAY_AND_CLOSE("dont_show_me_today_and_close");

    public final String value;

    ActionType(String value) {
        this.value = value;
    }
}
