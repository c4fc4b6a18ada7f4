// Stand-in for Facebook Audience Network's NativeAdLayout (the SDK is not served here): the plain
// frame a native ad is laid out in; the ad bindings only inflate and find it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
