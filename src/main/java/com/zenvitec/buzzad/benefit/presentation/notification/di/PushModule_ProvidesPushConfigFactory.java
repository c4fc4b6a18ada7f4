/*
 * Supplies the push configuration from PushModule.INSTANCE through a single shared factory,
 * calling the module method anew on each get().
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig;

import dagger.internal.Factory;

public final class PushModule_ProvidesPushConfigFactory implements Factory<PushConfig> {
  public static PushModule_ProvidesPushConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushConfig providesPushConfig() {
    // There is no null check here, unlike the observer factory, so a null from the module reaches
    // the caller unchanged.
    return PushModule.INSTANCE.providesPushConfig();
  }

  @Override
  public PushConfig get() {
    return providesPushConfig();
  }

  private abstract static class InstanceHolder {
    private static final PushModule_ProvidesPushConfigFactory INSTANCE = new PushModule_ProvidesPushConfigFactory();
  }
}
