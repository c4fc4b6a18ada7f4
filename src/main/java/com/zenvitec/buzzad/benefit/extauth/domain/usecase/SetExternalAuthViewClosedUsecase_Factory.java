/*
 * Gives Dagger SetExternalAuthViewClosedUsecase from an RxBus provider. get resolves the bus and
 * returns a new use case around it on each call.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.lib.rxbus.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetExternalAuthViewClosedUsecase_Factory implements Factory<SetExternalAuthViewClosedUsecase> {
    private final Provider<RxBus> rxBusProvider;

    public SetExternalAuthViewClosedUsecase_Factory(Provider<RxBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static SetExternalAuthViewClosedUsecase_Factory create(Provider<RxBus> rxBusProvider) {
        return new SetExternalAuthViewClosedUsecase_Factory(rxBusProvider);
    }

    /**
     * Builds from a bus already in hand, without the provider.
     */
    public static SetExternalAuthViewClosedUsecase newInstance(RxBus rxBus) {
        return new SetExternalAuthViewClosedUsecase(rxBus);
    }

    @Override
    public SetExternalAuthViewClosedUsecase get() {
        return newInstance(rxBusProvider.get());
    }
}
