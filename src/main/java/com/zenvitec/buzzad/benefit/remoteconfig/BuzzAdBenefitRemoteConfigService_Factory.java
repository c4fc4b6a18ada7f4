/*
 * Dagger factory for the remote config service: the service takes no dependencies, so every get()
 * builds a new one through newInstance(), and create() returns a new factory.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuzzAdBenefitRemoteConfigService_Factory implements Factory<BuzzAdBenefitRemoteConfigService> {
  public BuzzAdBenefitRemoteConfigService_Factory() {
  }

  @Override
  public BuzzAdBenefitRemoteConfigService get() {
    return newInstance();
  }

  public static BuzzAdBenefitRemoteConfigService_Factory create() {
    return new BuzzAdBenefitRemoteConfigService_Factory();
  }

  public static BuzzAdBenefitRemoteConfigService newInstance() {
    return new BuzzAdBenefitRemoteConfigService();
  }
}
