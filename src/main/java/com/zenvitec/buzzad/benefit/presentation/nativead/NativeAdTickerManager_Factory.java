/*
 * Supplies NativeAdTickerManager objects for dependency injection: create() returns one shared
 * factory, and each get() builds a new manager through newInstance().
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import dagger.internal.Factory;

public final class NativeAdTickerManager_Factory implements Factory<NativeAdTickerManager> {
    /**
     * The holder class delays building the shared factory until create() first reads it.
     */
    private abstract static class Holder {
        private static final NativeAdTickerManager_Factory INSTANCE = new NativeAdTickerManager_Factory();
    }

    public static NativeAdTickerManager_Factory create() {
        return Holder.INSTANCE;
    }

    public static NativeAdTickerManager newInstance() {
        return new NativeAdTickerManager();
    }

    @Override // javax.inject.Provider
    public NativeAdTickerManager get() {
        return newInstance();
    }
}
