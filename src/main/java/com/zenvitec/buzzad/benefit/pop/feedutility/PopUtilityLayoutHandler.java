/*
 * An abstract base with one hook. The Context is accepted but not stored, so a subclass that needs
 * it must keep it itself.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the utility bar shown under the Pop feed. Subclasses need a constructor taking one
 * Context, because PopUtilityLayoutHandlerFactory builds them from their class.
 */
public abstract class PopUtilityLayoutHandler {
    public PopUtilityLayoutHandler(Context context) {
    }

    public abstract View onCreateView(ViewGroup parent);
}
