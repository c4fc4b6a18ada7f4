/*
 * Dagger factory for PrivacyPolicyEventManager: create() returns one shared factory, made lazily
 * by the holder class, while get() and newInstance() build a new manager on every call.
 */
package com.zenvitec.buzzad.benefit.privacy;

import dagger.internal.Factory;

public final class PrivacyPolicyEventManager_Factory implements Factory<PrivacyPolicyEventManager> {
  @Override
  public PrivacyPolicyEventManager get() {
    return newInstance();
  }

  public static PrivacyPolicyEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyPolicyEventManager newInstance() {
    return new PrivacyPolicyEventManager();
  }

  private static final class InstanceHolder {
    private static final PrivacyPolicyEventManager_Factory INSTANCE = new PrivacyPolicyEventManager_Factory();
  }
}
