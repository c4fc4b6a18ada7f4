/*
 * Dagger factory for a LotteryMapper with no dependencies: one shared factory, but a new mapper on
 * every get.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

public final class LotteryMapper_Factory implements Factory<LotteryMapper> {

    /**
     * The holder class is initialized, and the shared factory built, on the first create call.
     */
    private static abstract class InstanceHolder {
        private static final LotteryMapper_Factory instance = new LotteryMapper_Factory();
    }

    public static LotteryMapper_Factory create() {
        return InstanceHolder.instance;
    }

    public static LotteryMapper newInstance() {
        return new LotteryMapper();
    }

    public LotteryMapper get() {
        return newInstance();
    }
}
