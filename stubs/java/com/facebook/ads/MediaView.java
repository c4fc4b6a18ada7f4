// Stand-in for Facebook Audience Network's MediaView (the SDK is not served here): an empty frame
// where the ad's media would show; the ad bindings only inflate and find it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stays an empty frame, unlike the Audience Network MediaView, which shows the ad's image or
 * video.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
