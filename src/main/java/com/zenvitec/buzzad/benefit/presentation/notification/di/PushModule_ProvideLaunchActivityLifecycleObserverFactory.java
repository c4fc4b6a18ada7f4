/*
 * Supplies the push module's launch-activity lifecycle observer to the injection graph. create()
 * returns one shared factory instance, while both get() and the static provide method call
 * PushModule.INSTANCE on every request, so whether callers share one observer is decided by that
 * module.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvideLaunchActivityLifecycleObserverFactory implements Factory<LaunchActivityLifecycleObserver> {
  public static PushModule_ProvideLaunchActivityLifecycleObserverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchActivityLifecycleObserver provideLaunchActivityLifecycleObserver() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null observer.
    return Preconditions.checkNotNullFromProvides(
        PushModule.INSTANCE.provideLaunchActivityLifecycleObserver());
  }

  @Override
  public LaunchActivityLifecycleObserver get() {
    return provideLaunchActivityLifecycleObserver();
  }

  /**
   * The JVM initializes this holder class once, on first access, so every create() call gets the
   * same factory without locking.
   */
  private abstract static class InstanceHolder {
    private static final PushModule_ProvideLaunchActivityLifecycleObserverFactory INSTANCE = new PushModule_ProvideLaunchActivityLifecycleObserverFactory();
  }
}
