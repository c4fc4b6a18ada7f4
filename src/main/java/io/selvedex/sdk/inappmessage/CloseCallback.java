/*
 * A finish callback that asks the manager singleton to show its current message again, with null
 * as the second argument and isSecond true.
 */
package io.selvedex.sdk.inappmessage;

import io.selvedex.sdk.inappmessage.InAppMessageManager.Holder;

public class CloseCallback implements FinishCallback {
    public CloseCallback(InAppMessageViewWrapper wrapper) {

    }

    @Override
    public void onFinish() {
        Holder.INSTANCE.display(Holder.INSTANCE.getCurrentMessage(), null, true);
    }
}
