/*
 * Supplies OverlayPermissionUseCase instances: each get() pulls a PopEventTracker from the held
 * provider and hands it to the constructor, and the static create and newInstance methods build
 * the factory or the use case without going through a provider.
 */
package com.zenvitec.buzzad.benefit.pop.permission;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverlayPermissionUseCase_Factory implements Factory {
  private final Provider popEventTrackerProvider;

  public OverlayPermissionUseCase_Factory(Provider popEventTrackerProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
  }

  public static OverlayPermissionUseCase_Factory create(Provider popEventTrackerProvider) {
    return new OverlayPermissionUseCase_Factory(popEventTrackerProvider);
  }

  public static OverlayPermissionUseCase newInstance(PopEventTracker popEventTracker) {
    return new OverlayPermissionUseCase(popEventTracker);
  }

  @Override
  public OverlayPermissionUseCase get() {
    // The unchecked cast throws ClassCastException if the provider yields something other than a
    // PopEventTracker.
    return newInstance((PopEventTracker) popEventTrackerProvider.get());
  }
}
