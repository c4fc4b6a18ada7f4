/*
 * Gives Dagger a single shared factory from create(); that factory needs no inputs and builds a
 * new SettingsGetNotificationCountUseCase on each get().
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

import dagger.internal.Factory;

public final class SettingsGetNotificationCountUseCase_Factory implements Factory<SettingsGetNotificationCountUseCase> {
  @Override
  public SettingsGetNotificationCountUseCase get() {
    return newInstance();
  }

  public static SettingsGetNotificationCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsGetNotificationCountUseCase newInstance() {
    return new SettingsGetNotificationCountUseCase();
  }

  /**
   * Loaded on first access, so INSTANCE is created lazily and once under JVM class initialization
   * rules.
   */
  private abstract static class InstanceHolder {
    private static final SettingsGetNotificationCountUseCase_Factory INSTANCE = new SettingsGetNotificationCountUseCase_Factory();
  }
}
