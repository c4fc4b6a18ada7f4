/*
 * Turns JSON messages sent from the page script in an in-app message web view into native actions.
 * invoke parses each message and dispatches on "method_name", then on "action_type" for clicks.
 * Each click handler dispatches an event type to the shared InAppMessageManager singleton, may
 * open a URL, and then reports the click through sendClickEvent. onLoadComplete either attaches
 * the controller's view wrapper to the foreground activity or closes it, and starts the slide-in
 * for sticky banners. The controller and message given at construction are read throughout, and
 * invoke does nothing while controller is null.
 */
package io.selvedex.sdk.inappmessage2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;

import io.selvedex.sdk.animation.SlideAnimationFactory;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.ActionType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.InAppMessageEventType;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.init.ControllerImpl;
import io.selvedex.sdk.tracking.ClickTracker;
import io.selvedex.sdk.inappmessage.InAppMessageManager;
import io.selvedex.sdk.inappmessage.InAppMessageViewWrapper;
import io.selvedex.sdk.inappmessage.CloseCallback;
import io.selvedex.sdk.inappmessage.LoadCompleteRunnable;
import io.selvedex.sdk.ui.inappmessage.InAppMessageUiConfig;
import io.selvedex.sdk.utils.CommonUtils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class InAppMessageBridge {

    public Context context;
    public InAppMessageUiConfig uiConfig;
    /**
     * The controller that created this bridge. onLoadComplete reads its viewWrapper, webView,
     * messageType, carried and position. sendClickEvent reads its inner controller to track
     * events.
     */
    public InAppMessageController controller;
    public DfnInAppMessage message;

    public InAppMessageBridge(Context context, InAppMessageUiConfig uiConfig, InAppMessageController controller, DfnInAppMessage message) {
        this.context = context;
        this.uiConfig = uiConfig;
        this.controller = controller;
        this.message = message;
    }

    /**
     * Called from page script with a JSON string such as
     * {"method_name":"onClick","action_type":"close","action_id":"a1"}. action_id and action_arg
     * default to "" when absent. An onClick without action_type throws, and the catch below drops
     * the whole call. Unknown method names or action types fall through with no effect, and a null
     * message is ignored.
     */
    @JavascriptInterface
    public void invoke(final String message) {
        AbxLog.d("selvedexBridge:invoke:" + message, true);
        // Checked before parsing, so with no controller even loadFail is not dispatched.
        if (CommonUtils.isNull(this.controller)) {
            AbxLog.e("webViewFactory is null", true);
            return;
        }

        if (message != null) {
            try {
                JSONObject j = new JSONObject(message);
                if (j.has("method_name")) {
                    String method_name = j.getString("method_name");

                    if (method_name.equals("loadComplete")) {
                        onLoadComplete(controller);
                    } else if (method_name.equals("loadFail")) {
                        AbxLog.d("selvedexBridge:loadFail", true);
                        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.LOAD_FAIL);
                    } else if (method_name.equals("onClick")) {

                        String action_type = j.getString("action_type");
                        String action_id = j.has("action_id") ? j.getString("action_id") : "";
                        String action_arg = j.has("action_arg") ? j.getString("action_arg") : "";

                        if (action_type.equals("close")) {
                            closeMessage(action_id, action_arg);
                        } else if (action_type.equals("dont_show_me_today_and_close")) {
                            dontShowMeTodayAndClose(action_id, action_arg);
                        } else if (action_type.equals("deeplink_and_close")) {
                            openDeeplinkAndClose(action_id, action_arg);
                        } else if (action_type.equals("weblink")) {
                            openWeblink(action_id, action_arg);
                        } else if (action_type.equals("weblink_and_close")) {
                            openWeblinkAndClose(action_id, action_arg);
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * Handle close action
     */
    public void closeMessage(String action_id, String action_arg) {

        // The close event is always dispatched, but the click is tracked only for a non-empty
        // action_id, so a close button without an id sends no click event.
        AbxLog.d("selvedexBridge:close/" + action_id + "/" + action_arg, true);
        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.ON_CLICK_FROM_CLOSE_BUTTON);
        if (!CommonUtils.isNullOrEmpty(action_id))
            sendClickEvent(action_id, ActionType.CLOSE, action_arg);
    }


    /**
     * Handle Weblink action
     */
    public void openWeblink(String action_id, String action_arg) {
        // Dispatches OPEN_DEEPLINK before launching the URL and reports the click as WEBLINK. The
        // weblink_and_close variant differs in both.
        AbxLog.d("selvedexBridge:weblink/" + action_id + "/" + action_arg, true);
        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.OPEN_DEEPLINK);
        Uri weblink = Uri.parse(action_arg);
        Intent gotoWeblink = new Intent(Intent.ACTION_VIEW, weblink);
        // The context is the application context passed in by InAppMessageController, and Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        gotoWeblink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(gotoWeblink);
        } catch (ActivityNotFoundException e) {
            AbxLog.d("selvedexBridge: ActivityNotFoundException, button action url was " + action_arg, true);
        }
        sendClickEvent(action_id, ActionType.WEBLINK, action_arg);
    }


    /**
     * Open weblink and close the message
     */
    public void openWeblinkAndClose(String action_id, String action_arg) {

        AbxLog.d("selvedexBridge:weblink_and_close/" + action_id + "/" + action_arg, true);
        // Dispatches the same event as openDeeplinkAndClose; the two methods differ only in the
        // ActionType passed to sendClickEvent.
        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.OPEN_DEEPLINK_AND_CLOSE);
        Uri weblink = Uri.parse(action_arg);
        Intent gotoWeblink = new Intent(Intent.ACTION_VIEW, weblink);
        gotoWeblink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(gotoWeblink);
        } catch (ActivityNotFoundException e) {
            AbxLog.d("selvedexBridge: ActivityNotFoundException, button action url was " + action_arg, true);
        }
        sendClickEvent(action_id, ActionType.WEBLINK_AND_CLOSE, action_arg);
    }


    /**
     * Handle the deeplink action and close the message
     */
    public void openDeeplinkAndClose(String action_id, String action_arg) {
        AbxLog.d("selvedexBridge:deeplink_and_close/" + action_id + "/" + action_arg, true);
        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.OPEN_DEEPLINK_AND_CLOSE);
        Uri deeplink = Uri.parse(action_arg);
        Intent gotoDeeplink = new Intent(Intent.ACTION_VIEW, deeplink);
        gotoDeeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(gotoDeeplink);
        } catch (ActivityNotFoundException e) {
            AbxLog.d("selvedexBridge: ActivityNotFoundException, button action url was " + action_arg, true);
        }
        sendClickEvent(action_id, ActionType.DEEPLINK_AND_CLOSE, action_arg);
    }


    /**
     * Handle "Don't show me today" and close the message
     */
    public void dontShowMeTodayAndClose(String action_id, String action_arg) {

        AbxLog.d("selvedexBridge:dont_show_me_today_and_close/" + action_id + "/" + action_arg, true);
        // "EE" with Locale.ENGLISH gives a short English weekday name such as "Mon", formatted in
        // the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("EE", Locale.ENGLISH);
        long timeGapMilSec = TimeZone.getDefault().getRawOffset();
        long currentTimeMilSec = System.currentTimeMillis();
        // Adds the default zone's raw offset (daylight saving is not included) to epoch millis.
        // With a +9h zone, 32,400,000 ms are added to the current time.
        long currentTimeMilSecGMT0 = currentTimeMilSec + timeGapMilSec;
        String day = df.format(System.currentTimeMillis());

        // The choice is stored per campaign id, together with the weekday name and the shifted
        // timestamp computed above.
        this.uiConfig.saveDontShowToday(message.getCampaignId(), day, currentTimeMilSecGMT0);
        InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.ON_CLICK_FROM_CLOSE_BUTTON);
        // Unlike closeMessage, there is no empty action_id check, so this click is always tracked.
        sendClickEvent(action_id, ActionType.DONT_SHOW_ME_TODAY_AND_CLOSE, action_arg);
    }


    /**
     * Event that will be fired when the InAppMessage loading is complete
     */
    public void onLoadComplete(final InAppMessageController controller) {
        // Runs when the page script reports loadComplete. The view work below is skipped if the
        // wrapper was never built, but the sticky-banner slide-in further down still runs.
        AbxLog.d("selvedexBridge:loadComplete", true);
        AbxLog.d("webViewFactory loadComplete", true);
        InAppMessageViewWrapper viewWrapper = controller.viewWrapper;
        if (viewWrapper != null) {
            InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
            Activity currentActivity = manager.getCurrentActivity();
            SoftReference<Activity> activityReference = manager.messageActivity;
            Activity messageActivity;
            // A missing or cleared soft reference leaves messageActivity null, which then differs
            // from any non-null current activity.
            if (activityReference == null) {
                messageActivity = null;
            } else {
                messageActivity = activityReference.get();
            }
            // Compares references. If the foreground activity is no longer the one the message was
            // shown for, ON_PAUSE is handled and the wrapper is closed against the original
            // activity instead of being attached.
            if (currentActivity != messageActivity) {
                AbxLog.w("InAppMessageViewWrapper activity is changed.", true);
                manager.handleEvent(InAppMessageEventType.ON_PAUSE);
                viewWrapper.closeView(messageActivity, true, new CloseCallback(viewWrapper));
            } else {
                try {
                    // With no content view, or when attaching fails in the catch below, both
                    // manager flags are cleared so that nothing treats the message as animating or
                    // closable.
                    if (viewWrapper.contentView == null) {
                        AbxLog.w("contentView is null", true);
                        manager.animating.set(false);
                        manager.closable.set(false);
                    } else {
                        viewWrapper.attachContentView(messageActivity);
                        // Posted to the content view's message queue, so the runnable runs after
                        // the attach above has been processed.
                        viewWrapper.contentView.post(new LoadCompleteRunnable(viewWrapper, messageActivity));
                    }
                } catch (Exception e) {
                    AbxLog.e("InAppMessageViewWrapper loadComplete failed. ", e, true);
                    InAppMessageManager instance = InAppMessageManager.Holder.INSTANCE;
                    instance.animating.set(false);
                    instance.closable.set(false);
                }
            }
        }

        String messageType = controller.messageType;
        if (messageType != null && messageType.equals("sticky_banner")) {
            InAppWebView webView = controller.webView;
            boolean carried = controller.carried;
            String position = controller.position;
            // Carried messages get no slide-in; only a fresh sticky banner animates in.
            if (!carried) {
                try {
                    webView.clearAnimation();
                    Animation slideAnimation;
                    // A "bottom" position starts from 1.0F and any other value, including null,
                    // starts from -1.0F. Both end at 0.0F over 500 ms.
                    if (position != null && position.equals("bottom")) {
                        slideAnimation = SlideAnimationFactory.create(1.0F, 0.0F, 500L, false);
                    } else {
                        slideAnimation = SlideAnimationFactory.create(-1.0F, 0.0F, 500L, false);
                    }
                    // The listener sets manager.animating when the animation starts and clears the
                    // web view's animation when it ends.
                    slideAnimation.setAnimationListener(new SlideAnimationListener(webView));
                    webView.setAnimation(slideAnimation);
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Send click action log to server
     */
    public final void sendClickEvent(String action_id, ActionType actionType, String action_arg) {

        // Starts empty; if reading the growth parameters fails, the event carries only the keys
        // added below.
        Map<String, Object> map = new HashMap<>();
        try {
            map = CommonUtils.getMapFromJSONObject(message.growthEventParam.getJson());
        } catch (Exception e) {
        }
        // A campaign id already present in the growth parameters is kept, and only a missing one
        // is filled from the message.
        if (!map.containsKey("abx:gf:campaign_id")) {
            map.put("abx:gf:campaign_id", message.getCampaignId());
        }
        // Written after the growth parameters, so any existing action id or event type is
        // overwritten with this click's values.
        map.put("abx:gf:action_id", action_id);
        map.put("abx:gf:event_type", "click");

        ((ControllerImpl) controller.controller).trackEvent(new EventModel(
                "abx",
                "in_app_message_action",
                CommonUtils.parseValueWithDataType(map, CommonUtils.FixType.PREFIX), 0L, 0L)
        );

        // The last argument is true only for the four closing action types, so a plain WEBLINK
        // click is tracked as non-closing.
        ClickTracker.Holder.INSTANCE
                .track(action_id,
                        actionType.value,
                        action_arg,
                        ActionType.CLOSE.equals(actionType)
                                || ActionType.DEEPLINK_AND_CLOSE.equals(actionType)
                                || ActionType.WEBLINK_AND_CLOSE.equals(actionType)
                                || ActionType.DONT_SHOW_ME_TODAY_AND_CLOSE.equals(actionType)
                );
    }

}
