/*
 * Supplies SharedPreferences built from a Context and a String. Both values come from providers
 * held by the factory and are fetched again on each get(). They are then handed to
 * BuzzAdBenefitBaseModule.INSTANCE, and its result is null-checked before it is returned.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * The module's provideSharedPreferences gives this String its meaning; this factory forwards it
   * unchanged.
   */
  private final Provider<String> stringProvider;

  public BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SharedPreferences get() {
    // Java evaluates arguments left to right, so contextProvider.get() runs before
    // stringProvider.get(), and an exception from the first means the second is never called.
    return provideSharedPreferences(contextProvider.get(), stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(contextProvider, stringProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String string) {
    // Null from the module is rejected by Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideSharedPreferences(context, string));
  }
}
