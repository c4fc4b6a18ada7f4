/*
 * A black full-screen container that consumes every touch it receives. RdChromeClient places it
 * over the decor view so fullscreen video hides and blocks the page underneath.
 */
package com.privinia.offerwall;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public final class TouchBlockingFrameLayout extends FrameLayout
{
    public TouchBlockingFrameLayout(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
