package io.selvedex.sdk.inappmessage;

import io.selvedex.sdk.inappmessage.InAppMessageManager.Holder;

/**
 * Redisplays the current message once closing finishes. The wrapper argument is ignored.
 */
public class CloseCallback implements FinishCallback {
    public CloseCallback(InAppMessageViewWrapper wrapper) {

    }

    @Override
    public void onFinish() {
        Holder.instance.display(Holder.instance.getCurrentMessage(), null, true);
    }
}
