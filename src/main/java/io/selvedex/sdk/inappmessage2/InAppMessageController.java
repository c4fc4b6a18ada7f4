/*
 * Shows one web-based in-app message. showInAppMessage records the message's type, position and
 * carried flag. Then, on the activity's UI thread, it builds an InAppWebView wired to an
 * InAppMessageBridge, wraps the view in an InAppMessageViewWrapper, shows it and reports an
 * impression. InAppMessageBridge.onLoadComplete later reads these public fields to choose between
 * attaching and closing the view, and to decide whether a sticky banner slides in.
 * dismissInAppMessage closes the current wrapper if one exists.
 */
package io.selvedex.sdk.inappmessage2;

import android.app.Activity;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.InAppMessageEventType;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.inappmessage.InAppMessageHandler;
import io.selvedex.sdk.inappmessage.InAppMessageManager;
import io.selvedex.sdk.inappmessage.InAppMessageViewWrapper;
import io.selvedex.sdk.init.Controller;
import io.selvedex.sdk.init.ControllerImpl;
import io.selvedex.sdk.ui.inappmessage.InAppMessageUiConfig;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class InAppMessageController extends InAppMessageHandler {



    public InAppMessageUiConfig uiConfig;
    public InAppMessageViewWrapper viewWrapper;

    public String messageType;
    public boolean carried;
    public String position;
    public InAppWebView webView;

    public InAppMessageController(InAppMessageUiConfig uiConfig, Controller controller) {

        super(uiConfig, controller);
        this.uiConfig = uiConfig;
        this.controller = controller;
    }

    @Override
    public void showInAppMessage(Activity activity, DfnInAppMessage message, boolean carried) {
        // These fields are set on the calling thread before the UI-thread load is queued.
        this.message = message;
        AbxLog.i("createInAppMessage", true);
        this.carried = carried;
        this.messageType = message.getType();
        this.position = message.getPosition();
        // runOnUiThread runs the load at once when already on the UI thread and posts it
        // otherwise. The WebView must be created on that thread.
        activity.runOnUiThread(() -> loadInAppMessage(activity, message, carried));

    }

    private void loadInAppMessage(Activity activity, DfnInAppMessage message, boolean carried) {

        try {
            // A new web view is built on every show, replacing any earlier reference held in
            // webView.
            webView = new InAppWebView(activity, null);
            InAppMessageBridge bridge = new InAppMessageBridge(activity.getApplicationContext(), uiConfig, this, message);
            webView.loadMessage(message, bridge);
            viewWrapper = new InAppMessageViewWrapper(message, new InAppMessageCallback(this));
            viewWrapper.contentView = webView;
            // The common script URL comes from the data store and falls back to "" when unset.
            viewWrapper.show(activity, message, uiConfig.dataStore.getString(DataKey.STRING_IN_APP_MESSAGE_COMMON_JS_URL, ""));
            sendImpression(message, carried);
        } catch (Exception e) {
            AbxLog.e("createInAppMessage: ", e, true);
            InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.ERROR);
        }

    }


    /**
     * send impression event to server
     *
     * @param message in-app message
     */
    public final void sendImpression(final DfnInAppMessage message, boolean carried) {

        // A carried message sends no impression, which leaves only the first showing counted.
        if (carried) {
            AbxLog.w("send impression is blocked because it is carried.", true);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        try {
            map = CommonUtils.getMapFromJSONObject(message.growthEventParam.getJson());
        } catch (Exception e) {
        }
        // A campaign id already present in the growth parameters wins, and only a missing one is
        // filled from the message.
        if (!map.containsKey("abx:gf:campaign_id")) {
            map.put("abx:gf:campaign_id", message.getCampaignId());
        }
        map.put("abx:gf:event_type", "impression");

        ((ControllerImpl) controller).trackEvent(new EventModel(
                        "abx",
                        "in_app_message_action",
                        CommonUtils.parseValueWithDataType(map, CommonUtils.FixType.PREFIX), 0L, 0L)
        );

    }






    @Override
    public void dismissInAppMessage(Activity activity, InAppMessageEventType eventType) {
        AbxLog.d("webViewFactory dismissInAppMessage", true);
        // viewWrapper is null until a load reaches the wrapper's construction, and then nothing is
        // closed.
        if (null != viewWrapper) {
            viewWrapper.closeView(activity, false, null);
        }

    }


}
