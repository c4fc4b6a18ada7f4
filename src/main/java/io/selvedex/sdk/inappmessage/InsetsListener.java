/*
 * Adapts an InsetsCallback to the platform's insets listener, so setting it on a view routes every
 * insets dispatch through the callback.
 */
package io.selvedex.sdk.inappmessage;

import android.view.View;
import android.view.WindowInsets;

public class InsetsListener implements View.OnApplyWindowInsetsListener {
    private final InsetsCallback callback;

    public InsetsListener(InsetsCallback callback) {
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return callback.onInsets(v, insets);
    }
}
