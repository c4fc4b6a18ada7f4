/*
 * Runs when the message page has loaded: reveals the wrapper's web view, brings it to the front,
 * gives it focus for the known message types, and marks the manager as showing and no longer
 * processing.
 */
package io.selvedex.sdk.inappmessage;

import android.app.Activity;
import android.view.View;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.inappmessage.InAppMessageManager.Holder;
import io.selvedex.sdk.utils.CommonUtils;

public class LoadCompleteRunnable implements Runnable {
    public final InAppMessageViewWrapper wrapper;

    public LoadCompleteRunnable(InAppMessageViewWrapper wrapper, Activity activity) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        AbxLog.d("InAppMessageViewWrapper loadComplete. " + System.currentTimeMillis(), true);
        // If the view was destroyed or never attached, both flags are cleared so the next message
        // can be shown.
        if (CommonUtils.isNull(wrapper.webView)) {
            AbxLog.e("InAppMessageViewWrapper loadComplete failed. ", true);

            Holder.INSTANCE.isProcessing.set(false);
            Holder.INSTANCE.isShown.set(false);
            return;
        }

        wrapper.webView.setVisibility(View.VISIBLE);
        wrapper.webView.bringToFront();
        wrapper.webView.invalidate();
        wrapper.webView.requestLayout();

        // Only the sticky_banner, full_screen and modal types, or a null type, request focus. Any
        // other type, for example "banner", is shown without taking focus.
        if (CommonUtils.isNull(wrapper.inAppMessage.getType())) {
            wrapper.requestFocusable(wrapper.webView);
        } else {
            switch (wrapper.inAppMessage.getType()) {
                case "sticky_banner":
                    wrapper.requestFocusable(wrapper.webView);
                    break;
                case "full_screen":
                    wrapper.requestFocusable(wrapper.webView);
                    break;
                case "modal":
                    wrapper.requestFocusable(wrapper.webView);
                    break;
            }
        }

        // With isShown true, addViewToParent drops every new message until closeView clears the
        // flag.
        Holder.INSTANCE.isProcessing.set(false);
        Holder.INSTANCE.isShown.set(true);
    }
}
