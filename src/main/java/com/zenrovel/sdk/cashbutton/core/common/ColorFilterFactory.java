/*
 * Builds a BlendModeColorFilter from a color and blend mode by calling its constructor directly.
 */
package com.zenrovel.sdk.cashbutton.core.common;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class ColorFilterFactory {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
