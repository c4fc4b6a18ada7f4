/*
 * Single-method hook run after a close or other step completes.
 */
package io.selvedex.sdk.inappmessage;

public interface FinishCallback {
    void onFinish();
}
