/*
 * Builds BuzzAdPop objects for dependency injection. The four providers are stored when the
 * factory is made, and each get() call takes one value from every provider in a fixed order:
 * context, opt-in manager, config, then tracker. It passes them to newInstance, which only calls
 * the BuzzAdPop constructor. create and newInstance are static entry points for callers that want
 * a factory, or that already hold the four values.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzzAdPop_Factory implements Factory<BuzzAdPop> {
  private final Provider<Context> contextProvider;

  private final Provider<BuzzAdPopOptInManager> managerProvider;

  private final Provider<PopConfig> configProvider;

  private final Provider<PopEventTracker> trackerProvider;

  public BuzzAdPop_Factory(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> managerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BuzzAdPop get() {
    // Providers are queried on every call, so whether the same objects come back each time depends
    // on how each provider is scoped, not on this factory.
    return newInstance(contextProvider.get(), managerProvider.get(), configProvider.get(), trackerProvider.get());
  }

  public static BuzzAdPop_Factory create(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> managerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> trackerProvider) {
    return new BuzzAdPop_Factory(contextProvider, managerProvider, configProvider, trackerProvider);
  }

  public static BuzzAdPop newInstance(Context context, BuzzAdPopOptInManager manager,
      PopConfig config, PopEventTracker tracker) {
    return new BuzzAdPop(context, manager, config, tracker);
  }
}
