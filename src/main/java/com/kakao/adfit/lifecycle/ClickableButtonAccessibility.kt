/*
 * Holds one delegate object that can be shared across views; it changes only the class name in the
 * node info the platform builds.
 */
package com.kakao.adfit.lifecycle

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

internal object ClickableButtonAccessibility {

    // Reports clickable views to accessibility services as buttons
    val accessibilityDelegate: View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The check reads the info after super has filled it, and non-clickable views keep the
            // class name the default delegate set.
            if (info.isClickable) {
                info.className = Button::class.java.name
            }
        }
    }

}
