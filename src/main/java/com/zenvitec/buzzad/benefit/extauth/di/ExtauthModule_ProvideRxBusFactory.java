/*
 * Supplies the RxBus from the module. The factory holds no state, so create() always hands back
 * one shared instance, built thread-safely when the holder class first loads, while get() asks the
 * module again on each call.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.lib.rxbus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtauthModule_ProvideRxBusFactory implements Factory {
    public static ExtauthModule_ProvideRxBusFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RxBus provideRxBus() {
        return (RxBus)Preconditions.checkNotNullFromProvides(ExtauthModule.INSTANCE.provideRxBus());
    }

    @Override
    public RxBus get() {
        return provideRxBus();
    }

    private static abstract class InstanceHolder {
        private static final ExtauthModule_ProvideRxBusFactory INSTANCE = new ExtauthModule_ProvideRxBusFactory();
    }
}
