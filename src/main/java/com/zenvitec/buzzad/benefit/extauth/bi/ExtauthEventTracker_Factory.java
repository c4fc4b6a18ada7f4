/*
 * Gives Dagger ExtauthEventTracker objects; create returns one shared factory, but get and
 * newInstance build a new tracker on every call.
 */
package com.zenvitec.buzzad.benefit.extauth.bi;

import dagger.internal.Factory;

public final class ExtauthEventTracker_Factory implements Factory<ExtauthEventTracker> {
    public static ExtauthEventTracker_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExtauthEventTracker newInstance() {
        return new ExtauthEventTracker();
    }

    @Override
    public ExtauthEventTracker get() {
        return newInstance();
    }

    /**
     * The nested holder builds the shared factory only when create first reads INSTANCE, and the
     * JVM's class initialization makes that happen once.
     */
    private static abstract class InstanceHolder {
        private static final ExtauthEventTracker_Factory INSTANCE = new ExtauthEventTracker_Factory();
    }
}
