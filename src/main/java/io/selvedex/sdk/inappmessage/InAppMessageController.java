/*
 * Display and dismiss contract for an in-app message shown over an activity, with a getter for the
 * message.
 */
package io.selvedex.sdk.inappmessage;

import android.app.Activity;

import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.LifecycleState;

public interface InAppMessageController {
    void dismiss(Activity activity, LifecycleState state);

    void display(Activity activity, DfnInAppMessage inAppMessage, boolean isSecond);

    DfnInAppMessage getMessage();
}
