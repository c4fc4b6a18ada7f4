/*
 * Creates a handler class through reflection with the factory's Context. On any reflective or
 * runtime failure it logs and returns the default handler instead of failing.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;

/**
 * Builds a PopUtilityLayoutHandler from its class through its Context constructor; a class that
 * cannot be built gives DefaultPopUtilityLayoutHandler.
 */
public class PopUtilityLayoutHandlerFactory {
    private static final String TAG = "PopUtilityLayoutHandlerFactory";
    private final Context context;

    public PopUtilityLayoutHandlerFactory(Context context) {
        this.context = context;
    }

    public PopUtilityLayoutHandler create(Class<? extends PopUtilityLayoutHandler> handlerClass) {
        try {
            java.lang.reflect.Constructor<? extends PopUtilityLayoutHandler> constructor =
                    handlerClass.getDeclaredConstructor(Context.class);
            // setAccessible lets a private or package-private constructor be used.
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            BuzzLog.e(TAG, "Cannot create " + handlerClass, e);
            return new DefaultPopUtilityLayoutHandler(context);
        }
    }
}
