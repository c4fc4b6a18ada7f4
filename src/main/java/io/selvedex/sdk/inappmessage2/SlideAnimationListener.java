/*
 * Animation listener for a sticky banner's slide-in. It sets the shared manager's animating flag
 * when the animation starts and clears the web view's animation when it ends, but never resets
 * animating itself.
 */
package io.selvedex.sdk.inappmessage2;

import android.view.animation.Animation;

import io.selvedex.sdk.inappmessage.InAppMessageManager;

public class SlideAnimationListener implements Animation.AnimationListener {
    public final InAppWebView webView;
    public SlideAnimationListener(InAppWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        InAppMessageManager.Holder.INSTANCE.animating.set(true);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        webView.self.clearAnimation();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
