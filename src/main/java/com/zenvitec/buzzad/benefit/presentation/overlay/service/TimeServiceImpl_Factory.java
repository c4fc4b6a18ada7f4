/*
 * Exposes TimeServiceImpl, which has no dependencies: one shared factory, with a new service on
 * every get().
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.service;

import dagger.internal.Factory;

public final class TimeServiceImpl_Factory implements Factory<TimeServiceImpl> {
  @Override
  public TimeServiceImpl get() {
    // No caching happens here, so two injections receive two separate TimeServiceImpl objects.
    return newInstance();
  }

  public static TimeServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeServiceImpl newInstance() {
    return new TimeServiceImpl();
  }

  private abstract static class InstanceHolder {
    private static final TimeServiceImpl_Factory INSTANCE = new TimeServiceImpl_Factory();
  }
}
