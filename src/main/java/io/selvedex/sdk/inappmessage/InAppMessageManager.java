/*
 * Keeps one process-wide manager that records the current activity and the message on screen, and
 * hands show and dismiss work to its handler. display claims isProcessing before showing, so a
 * second message is refused while one is shown or in progress. Message events are posted to the
 * main thread and end in a dismiss. A pause keeps the current message so it can be shown again,
 * while other events clear it.
 */
package io.selvedex.sdk.inappmessage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.InAppMessageEventType;
import io.selvedex.sdk.domain.model.LifecycleState;

/**
 * Shows one in-app message at a time over the current activity through its handler, and closes it
 * on the message's own events (close buttons, back key, swipes, load errors) or when the activity
 * pauses, keeping it then to show again.
 */
public class InAppMessageManager {
    public static final class Holder {
        /**
         * Created on first access to Holder, by class initialization, which runs once per class
         * loader.
         */
        public static final InAppMessageManager INSTANCE = new InAppMessageManager();
    }

    public final AtomicBoolean isProcessing = new AtomicBoolean(false);
    public final AtomicBoolean isShown = new AtomicBoolean(false);
    public final AtomicBoolean keyboardRedraw = new AtomicBoolean(false);
    public final AtomicBoolean animating = new AtomicBoolean(false);
    public final AtomicBoolean closable = new AtomicBoolean(false);
    public List<Runnable> pendingCallbacks;
    public SoftReference<Activity> messageActivity;
    public InAppMessageHandler handler;
    /**
     * Soft references let a finished activity be collected; the getters then return null instead
     * of keeping it alive.
     */
    private SoftReference<Activity> currentActivity;
    private DfnInAppMessage currentMessage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new SoftReference<>(activity);
    }

    public DfnInAppMessage getCurrentMessage() {
        return currentMessage;
    }

    /** Shows the message over the given activity, or the current one when null. */
    public void display(DfnInAppMessage message, Activity activity, boolean carried) {
        // If no activity is given and none is recorded, or the recorded one was collected, nothing
        // is shown.
        if (activity == null) activity = getCurrentActivity();
        if (message == null || activity == null || handler == null) return;
        // Refused when a message is already shown or another display holds isProcessing; the
        // compare-and-set lets only one caller through.
        if (isShown.get() || !isProcessing.compareAndSet(false, true)) {
            AbxLog.d("an in-app message is already in progress", true);
            return;
        }
        currentMessage = message;
        messageActivity = new SoftReference<>(activity);
        closable.set(true);
        handler.showInAppMessage(activity, message, carried);
    }

    public void onLifecycleEvent(LifecycleState state) {
        if (state == LifecycleState.ON_PAUSE) handleEvent(InAppMessageEventType.ON_PAUSE);
    }

    public void reset() {
        animating.set(false);
        closable.set(false);
    }

    /** Events come from the message's WebView and bridge threads; they are handled on the main thread. */
    public void dispatchEvent(InAppMessageEventType type) {
        mainHandler.post(() -> handleEvent(type));
    }

    public void handleEvent(InAppMessageEventType type) {
        AbxLog.d("in-app message event " + type, true);
        // Opening a deeplink does not close the message, so it stays up.
        if (type == InAppMessageEventType.OPEN_DEEPLINK) return;
        Activity activity = messageActivity == null ? null : messageActivity.get();
        // ON_PAUSE keeps currentMessage so the message can be shown again later; every other event
        // drops it.
        if (type != InAppMessageEventType.ON_PAUSE) currentMessage = null;
        // activity is null if the message's activity was collected or no message was ever
        // displayed.
        if (handler != null) handler.dismissInAppMessage(activity, type);
    }
}
