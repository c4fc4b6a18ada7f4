/*
 * Converts density-independent pixels to pixels using the display's density; for example, 16 dp at
 * density 2.0 gives 32.0.
 */
package io.selvedex.sdk.ui;

import android.content.Context;
import android.util.TypedValue;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
