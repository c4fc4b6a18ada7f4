/*
 * A static facade: every sending path checks that componentHolder is set, then writes to its
 * registry, turns the call into an EventModel for its controller, or both.
 * AbxActivityHelper.initializeSdk fills componentHolder and abxContext, so it must run first. The
 * push listener fields are plain statics that AbxActivityLifecycleCallbacks reads when an activity
 * opened from a push resumes. AttrModel, UserProperties and SignUp only collect values, and
 * nothing is sent until they are passed to event, saveUserProperties or AbxCommon.signUp.
 */
package com.igaworks.v2.core;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import com.igaworks.v2.core.result.GetAttributionDataResult;
import com.igaworks.v2.core.result.GetSubscriptionStatusResult;
import com.igaworks.v2.core.result.SetCiProfileResult;
import com.igaworks.v2.core.result.SetSubscriptionStatusResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.init.AbxContext;
import io.selvedex.sdk.param.DataKey;

/**
 * The attribution SDK's front: the app's events, user, push and deeplink calls go through here to
 * the io.selvedex.sdk components that {@link com.igaworks.v2.core.application.AbxActivityHelper}
 * sets up. Calls made before that are dropped with a warning.
 */
public class AdBrixRm {
    /** Where in-app messages are shown instead of the activity's content view, when set. */
    public static ViewGroup customInAppMessageParentView;

    /**
     * AbxActivityHelper sets this before its init result arrives, and ready() tests only that it
     * is non-null, so calls are accepted while init is still running or after it has failed.
     */
    public static ComponentHolder componentHolder;
    /**
     * Set together with componentHolder to the InitializingContext built for it.
     */
    public static AbxContext abxContext;
    /**
     * The setters store these listeners without the readiness check, so they can be set before
     * init; null clears one.
     */
    public static DeferredDeeplinkListener deferredDeeplinkListener;
    public static onTouchRemotePushListener remotePushListener;
    public static onTouchLocalPushListener localPushListener;

    public interface DeferredDeeplinkListener {
        void onReceiveDeferredDeeplink(String deeplink);
    }

    public interface onTouchRemotePushListener {
        void onTouchRemotePush(String pushData);
    }

    public interface onTouchLocalPushListener {
        void onTouchLocalPush(String pushData);
    }

    public interface GetSelfServeInAppMessagesCallback {
        void onCallback(List<DfnInAppMessage> messages);
    }

    public interface GetAttributionDataCallback {
        void onCallback(GetAttributionDataResult result);
    }

    public interface GetSubscriptionStatusCallback {
        void onCallback(GetSubscriptionStatusResult result);
    }

    public interface SetSubscriptionStatusCallback {
        void onCallback(SetSubscriptionStatusResult result);
    }

    public interface SetCiProfileCallback {
        void onCallback(SetCiProfileResult result);
    }

    /**
     * setGender stores the int value, not the name: FEMALE saves 1 under abx:gender.
     */
    public enum AbxGender {
        UNKNOWN(0), FEMALE(1), MALE(2);

        private final int value;

        AbxGender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The constant's name() string, for example "Google", is sent as abx:sign_channel.
     */
    public enum CommonSignUpChannel { Google }

    /** An event's attributes. */
    public static class AttrModel {
        /**
         * Insertion order is kept, and a repeated key keeps its first position but takes the last
         * value; the map is package-private so that track and AbxCommon can read it.
         */
        final Map<String, Object> attrs = new LinkedHashMap<>();

        /**
         * Returns this so that calls can be chained.
         */
        public AttrModel setAttrs(String key, String value) {
            attrs.put(key, value);
            return this;
        }

        public AttrModel setAttrs(String key, Double value) {
            attrs.put(key, value);
            return this;
        }
    }

    /** Properties of the user, sent with every event from then on. */
    public static class UserProperties {
        /**
         * saveUserProperties reads these in insertion order and saves each entry on its own.
         */
        final Map<String, Object> attrs = new LinkedHashMap<>();

        public UserProperties setAttrs(String key, String value) {
            attrs.put(key, value);
            return this;
        }
    }

    public static class CommonProperties {
        public static class SignUp {
            /**
             * Stays null unless setAttrModel is called; AbxCommon then sends only the channel.
             */
            AttrModel attrModel;

            public SignUp setAttrModel(AttrModel attrModel) {
                this.attrModel = attrModel;
                return this;
            }
        }
    }

    /**
     * Goes out under the custom group; a null attrs sends an empty map, and the readiness check
     * happens inside track.
     */
    public static void event(String eventName, AttrModel attrs) {
        track("custom", eventName, attrs == null ? null : attrs.attrs);
    }

    /**
     * The id is written to the registry before the login event is tracked, and a null userId is
     * stored and sent as given.
     */
    public static void login(String userId) {
        if (!ready("login")) return;
        componentHolder.registry.put(DataKey.STRING_USER_ID, userId);
        Map<String, Object> p = new HashMap<>();
        p.put("abx:user_id", userId);
        track("abx", "login", p);
    }

    /**
     * The event is tracked while the id is still in the registry; only afterwards is the id set to
     * null, the reverse of login's order.
     */
    public static void logout() {
        if (!ready("logout")) return;
        track("abx", "logout", null);
        componentHolder.registry.put(DataKey.STRING_USER_ID, null);
    }

    /**
     * Stores the flag and also tracks set_push carrying the same boolean.
     */
    public static void setPushEnable(boolean enable) {
        if (!ready("setPushEnable")) return;
        componentHolder.registry.put(DataKey.BOOLEAN_PUSH_ENABLE, enable);
        Map<String, Object> p = new HashMap<>();
        p.put("abx:push_enable", enable);
        track("abx", "set_push", p);
    }

    /**
     * Only stores the token; no event is tracked.
     */
    public static void setRegistrationId(String token) {
        if (!ready("setRegistrationId")) return;
        componentHolder.registry.put(DataKey.STRING_REGISTRATION_ID, token);
    }

    /**
     * A null gender throws at getValue() before the readiness check runs.
     */
    public static void setGender(AbxGender gender) {
        saveUserProperty("abx:gender", gender.getValue());
    }

    /**
     * The int is stored as given.
     */
    public static void setAge(int age) {
        saveUserProperty("abx:age", age);
    }

    /**
     * Each entry goes through saveUserProperty separately, so n entries mean n lock, parse and
     * rewrite rounds; a null properties throws.
     */
    public static void saveUserProperties(UserProperties properties) {
        for (Map.Entry<String, Object> e : properties.attrs.entrySet()) saveUserProperty(e.getKey(), e.getValue());
    }

    /** Records that the activity was opened by a deeplink, when its intent carries one. */
    public static void deeplinkEvent(Activity activity) {
        // getIntent() is checked for null before getData(), and only the Uri's toString() is sent.
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data == null) return;
        Map<String, Object> p = new HashMap<>();
        p.put("abx:deeplink_url", data.toString());
        track("abx", "deeplink_open", p);
    }

    public static void setDeferredDeeplinkListener(DeferredDeeplinkListener listener) {
        deferredDeeplinkListener = listener;
    }

    public static void setRemotePushMessageListener(onTouchRemotePushListener listener) {
        remotePushListener = listener;
    }

    public static void setLocalPushMessageListener(onTouchLocalPushListener listener) {
        localPushListener = listener;
    }

    /**
     * Package-private so that AbxCommerce and AbxCommon can send events. The params are copied
     * into a new HashMap, so later changes to the caller's map, such as further chained setAttrs
     * calls on an AttrModel, don't reach the queued event. The readiness label is group:name, for
     * example "abx:login".
     */
    static void track(String group, String name, Map<String, Object> params) {
        if (!ready(group + ":" + name)) return;
        componentHolder.controller.trackEvent(new EventModel(group, name,
                params == null ? new HashMap<>() : new HashMap<>(params), 0L, 0L));
    }

    /**
     * A read-modify-write of one JSON string: the stored string (default "{}") is parsed, the key
     * is set, and the result is written back. The class lock keeps two concurrent saves from both
     * reading the old string and one losing the other's key. Any failure is logged and leaves the
     * stored string unchanged. Example: with {"abx:age":30} stored, setGender(MALE) writes
     * {"abx:age":30,"abx:gender":2}.
     */
    private static void saveUserProperty(String key, Object value) {
        if (!ready("user property " + key)) return;
        synchronized (AdBrixRm.class) {
            try {
                JSONObject props = new JSONObject(componentHolder.registry.getString(DataKey.STRING_USER_PROPERTIES, "{}"));
                props.put(key, value);
                componentHolder.registry.put(DataKey.STRING_USER_PROPERTIES, props.toString());
            } catch (Exception e) {
                AbxLog.e("user property not saved: ", e, false);
            }
        }
    }

    /**
     * The label only shapes the warning text; while componentHolder is null this returns false,
     * and the caller returns without doing anything.
     */
    private static boolean ready(String call) {
        if (componentHolder != null) return true;
        AbxLog.w("SDK is not initialized; " + call + " is ignored", false);
        return false;
    }
}
