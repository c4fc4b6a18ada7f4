/*
 * Implementations need to override nothing: the default returns whatever the view's
 * onApplyWindowInsets returns.
 */
package io.selvedex.sdk.inappmessage;

import android.view.View;
import android.view.WindowInsets;

/** What to do with window insets reaching the message's parent; by default the view's own handling. */
public interface InsetsCallback {
    default WindowInsets onInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
