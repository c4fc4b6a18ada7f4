/*
 * Dagger factory that builds a NativeEventTracker from a single string binding, which get fetches
 * from its provider on every call; newInstance builds one directly from a known string.
 */
package com.zenvitec.buzzad.benefit.presentation.bi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeEventTracker_Factory implements Factory {
  private final Provider stringProvider;

  public NativeEventTracker_Factory(Provider stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static NativeEventTracker_Factory create(Provider stringProvider) {
    return new NativeEventTracker_Factory(stringProvider);
  }

  public static NativeEventTracker newInstance(String string) {
    return new NativeEventTracker(string);
  }

  @Override
  public NativeEventTracker get() {
    return newInstance((String) stringProvider.get());
  }
}
