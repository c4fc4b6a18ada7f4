/*
 * Dagger factory for the Retrofit binding: get resolves the context and calls the static
 * provideRetrofit, which the component wraps in DoubleCheck so Retrofit is built once.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuzzAdBenefitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public BuzzAdBenefitModule_ProvideRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideRetrofitFactory create(Provider<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideRetrofitFactory(contextProvider);
  }

  public static Retrofit provideRetrofit(Context context) {
    // Reaches the Kotlin object through INSTANCE; a null result throws NullPointerException here
    // instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideRetrofit(context));
  }
}
