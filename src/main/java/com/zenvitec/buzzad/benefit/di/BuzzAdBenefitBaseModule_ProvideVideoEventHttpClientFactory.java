/*
 * Supplies a VideoEventServiceApi made from a Retrofit instance. The factory keeps a
 * Provider<Retrofit>, and on each get() it obtains a Retrofit and lets
 * BuzzAdBenefitBaseModule.INSTANCE build the API object from it.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory implements Factory<VideoEventServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoEventServiceApi get() {
    // A Retrofit is requested on every call, so any reuse of one Retrofit depends on the provider
    // passed to create().
    return provideVideoEventHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(retrofitProvider);
  }

  /**
   * This method is static, so a caller that already holds a Retrofit can get the API without a
   * factory instance.
   */
  public static VideoEventServiceApi provideVideoEventHttpClient(Retrofit retrofit) {
    // Preconditions.checkNotNullFromProvides turns a null API object into an immediate failure.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient(retrofit));
  }
}
