/*
 * Base for the view layer that InAppMessageManager drives. Subclasses show a message over an
 * activity and dismiss it for a given event, using the UI config and controller set at
 * construction.
 */
package io.selvedex.sdk.inappmessage;

import android.app.Activity;

import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.InAppMessageEventType;
import io.selvedex.sdk.init.Controller;
import io.selvedex.sdk.ui.inappmessage.InAppMessageUiConfig;

/** Shows and dismisses in-app messages for the {@link InAppMessageManager}. */
public abstract class InAppMessageHandler {
    public InAppMessageUiConfig uiConfig;
    public Controller controller;
    public DfnInAppMessage message;

    public InAppMessageHandler(InAppMessageUiConfig uiConfig, Controller controller) {
        this.uiConfig = uiConfig;
        this.controller = controller;
    }

    public abstract void showInAppMessage(Activity activity, DfnInAppMessage message, boolean carried);

    /**
     * The activity may be null, since the manager passes whatever its soft reference still holds.
     */
    public abstract void dismissInAppMessage(Activity activity, InAppMessageEventType eventType);
}
