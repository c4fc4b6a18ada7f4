/*
 * Acts only once registered with the Application and reacts only to resume and pause. It reads
 * AdBrixRm's static push listeners and componentHolder, so a listener set after a push-opened
 * launch is still told on the next resume as long as the intent's action is untouched. Pause is
 * where queued events leave: the in-app manager hears ON_PAUSE first, then the controller flushes.
 */
package com.igaworks.v2.core.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.igaworks.v2.core.AdBrixRm;

import org.json.JSONObject;

import io.selvedex.sdk.domain.model.LifecycleState;
import io.selvedex.sdk.init.ControllerImpl;
import io.selvedex.sdk.inappmessage.InAppMessageManager;

/**
 * Follows the app's activities: tells the push listeners when an activity was opened from one of the
 * SDK's notifications, keeps the current activity for in-app messages, and sends the queued events
 * when an activity pauses.
 */
public class AbxActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared with Intent.getAction() by exact equality, so these strings must match the action
     * the notification intent was built with.
     */
    static final String REMOTE_PUSH_OPEN = "com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED";
    static final String LOCAL_PUSH_OPEN = "com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED";

    @Override
    public void onActivityResumed(Activity activity) {
        // Done on every resume before the intent checks, so the in-app manager has the foreground
        // activity even when the intent is null.
        InAppMessageManager.Holder.INSTANCE.setCurrentActivity(activity);
        Intent intent = activity.getIntent();
        if (intent == null) return;
        String action = intent.getAction();
        // The action is cleared before the listener is called, so a later resume of the same
        // activity, after returning from another screen, does not report the same push again.
        // While the listener is null the action is left in place.
        if (REMOTE_PUSH_OPEN.equals(action) && AdBrixRm.remotePushListener != null) {
            intent.setAction(null);
            AdBrixRm.remotePushListener.onTouchRemotePush(extrasJson(intent));
        } else if (LOCAL_PUSH_OPEN.equals(action) && AdBrixRm.localPushListener != null) {
            intent.setAction(null);
            AdBrixRm.localPushListener.onTouchLocalPush(extrasJson(intent));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        InAppMessageManager.Holder.INSTANCE.onLifecycleEvent(LifecycleState.ON_PAUSE);
        // Before init nothing is flushed; the cast requires the controller to be a ControllerImpl
        // and throws otherwise.
        if (AdBrixRm.componentHolder != null) ((ControllerImpl) AdBrixRm.componentHolder.controller).flush();
    }

    /**
     * Each extra goes through JSONObject.wrap; a key whose value fails to convert or put is left
     * out instead of ending the copy. With no extras the result is "{}".
     */
    private static String extrasJson(Intent intent) {
        JSONObject json = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(extras.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }

    /**
     * This and the callbacks below do nothing; the interface requires them.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
