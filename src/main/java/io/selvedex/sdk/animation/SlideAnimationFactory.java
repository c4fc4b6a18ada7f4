/*
 * Builds TranslateAnimations whose y values are multiples of the view's own height: a fromY of 1
 * starts one height below and 0 is in place, and x never moves. fillAfter keeps the end position
 * once it finishes.
 */
package io.selvedex.sdk.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SlideAnimationFactory {
    private SlideAnimationFactory() {
    }

    /** A vertical slide between the given fractions of the view's own height. */
    public static Animation create(float fromY, float toY, long duration, boolean fillAfter) {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(duration);
        a.setFillAfter(fillAfter);
        return a;
    }
}
