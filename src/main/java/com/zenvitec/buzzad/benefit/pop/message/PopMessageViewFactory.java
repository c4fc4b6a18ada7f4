/*
 * Creates pop message views. The three typed methods build a caller-chosen subclass by reflection
 * through its constructor taking a Context, and the custom method builds the default custom view
 * directly. Reflection failures are logged and turned into a null result.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.InvocationTargetException;

public class PopMessageViewFactory {
    /**
     * The class's simple name, used as the log tag.
     */
    private static final String logTag = PopMessageViewFactory.class.getSimpleName();
    private final Context context;

    public PopMessageViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Each reflective create method needs a declared constructor taking exactly one Context. A
     * class without one raises NoSuchMethodException, an abstract class raises
     * InstantiationException, a constructor this code may not access raises
     * IllegalAccessException, and an exception thrown inside the constructor arrives wrapped in
     * InvocationTargetException. All four are logged and give null, so callers must check the
     * result; a null class argument is not caught.
     */
    public PopAnonymousMessageView createAnonymousView(Class<? extends PopAnonymousMessageView> aClass) {
        try {
            return aClass.getDeclaredConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(logTag, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(logTag, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(logTag, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(logTag, "InvocationTargetException", e);
        }

        // Reached only after one of the four caught exceptions.
        return null;
    }

    public PopAdMessageView createAdView(Class<? extends PopAdMessageView> aClass) {
        try {
            return aClass.getDeclaredConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(logTag, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(logTag, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(logTag, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(logTag, "InvocationTargetException", e);
        }

        return null;
    }

    public PopArticleMessageView createArticleView(Class<? extends PopArticleMessageView> aClass) {
        try {
            return aClass.getDeclaredConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(logTag, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(logTag, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(logTag, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(logTag, "InvocationTargetException", e);
        }

        return null;
    }

    public PopCustomMessageView createCustomMessageView() {
        // No reflection here, so nothing is caught and the result is never null.
        return new DefaultPopCustomMessageView(context);
    }
}
