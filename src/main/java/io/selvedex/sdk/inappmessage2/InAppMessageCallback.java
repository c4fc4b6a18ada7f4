/*
 * Listener whose constructor takes a controller but keeps nothing from it.
 */
package io.selvedex.sdk.inappmessage2;

import io.selvedex.sdk.inappmessage.InAppMessageListener;

public class InAppMessageCallback implements InAppMessageListener {
    public InAppMessageCallback(InAppMessageController controller) {
        
    }
}
