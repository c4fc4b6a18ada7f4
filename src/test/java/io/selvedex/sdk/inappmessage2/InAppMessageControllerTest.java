/*
 * Robolectric test that an in-app message displayed through InAppMessageManager is added to the
 * activity's content as a web view. The web view stays invisible until its page reports
 * loadComplete through the selvedexBridge JavaScript interface. When the page reports a close
 * click, it is removed and the manager's state is reset. The manager is a shared singleton, so the
 * test sets the controller as its handler and the current activity first, and sets both back to
 * null at the end so later tests don't inherit them.
 */
package io.selvedex.sdk.inappmessage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.inappmessage.InAppMessageManager;
import io.selvedex.sdk.tracking.ClickTracker;
import io.selvedex.sdk.ui.inappmessage.InAppMessageUiConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppMessageControllerTest {

    @Test
    public void messageIsShownOverTheActivityAndItsCloseButtonRemovesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentHolder holder = new ComponentHolder(activity);
        InAppMessageController controller = new InAppMessageController(new InAppMessageUiConfig(holder.registry), holder.controller);
        InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
        manager.handler = controller;
        manager.setCurrentActivity(activity);
        DfnInAppMessage message = new DfnInAppMessage("c-1", "modal", null, "<p>Hi</p>", new JSONObject());

        manager.display(message, activity, false);
        // Runs whatever display queued on the main looper before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(controller.webView);
        assertEquals(content, controller.webView.getParent());
        assertEquals(View.INVISIBLE, controller.webView.getVisibility());
        // ShadowWebView records the objects added with addJavascriptInterface, so the bridge is
        // fetched by the name the page's script calls it by.
        InAppMessageBridge bridge = (InAppMessageBridge) shadowOf(controller.webView).getJavascriptInterface("selvedexBridge");

        // The page's script reports it loaded: the message is revealed and counts as shown.
        bridge.invoke("{\"method_name\":\"loadComplete\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.webView.getVisibility());
        assertTrue(manager.isShown.get());

        // A close click with action_id b1, which ClickTracker should record together with
        // lastClosed.
        bridge.invoke("{\"method_name\":\"onClick\",\"action_type\":\"close\",\"action_id\":\"b1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // After closing, the wrapper's webView is cleared and no InAppWebView remains among the
        // content's children.
        assertNull(controller.viewWrapper.webView);
        for (int i = 0; i < content.getChildCount(); i++) assertFalse(content.getChildAt(i) instanceof InAppWebView);
        assertFalse(manager.isProcessing.get());
        assertFalse(manager.isShown.get());
        assertNull(manager.getCurrentMessage());
        assertEquals("b1", ClickTracker.Holder.INSTANCE.lastActionId);
        assertTrue(ClickTracker.Holder.INSTANCE.lastClosed);
        manager.handler = null;
        manager.setCurrentActivity(null);
    }
}
