/*
 * Supplies AttributeMapBuilderImpl objects, which need no dependencies, through one shared
 * factory. create() always returns the same holder instance, while get() builds a new builder on
 * every call.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import dagger.internal.Factory;

public final class AttributeMapBuilderImpl_Factory implements Factory<AttributeMapBuilderImpl> {
  @Override
  public AttributeMapBuilderImpl get() {
    return newInstance();
  }

  public static AttributeMapBuilderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttributeMapBuilderImpl newInstance() {
    return new AttributeMapBuilderImpl();
  }

  private abstract static class InstanceHolder {
    /**
     * The JVM initializes this holder on first access, which is the first create() call, so no
     * factory is built before it is needed.
     */
    private static final AttributeMapBuilderImpl_Factory INSTANCE = new AttributeMapBuilderImpl_Factory();
  }
}
