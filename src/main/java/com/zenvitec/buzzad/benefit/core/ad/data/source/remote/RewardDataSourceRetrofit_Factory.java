/*
 * Dagger factory for RewardDataSourceRetrofit, holding one provider per constructor argument. On
 * each call, get() reads all three providers and builds a new data source through newInstance, and
 * create wraps the providers in a new factory.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardDataSourceRetrofit_Factory implements Factory<RewardDataSourceRetrofit> {
  private final Provider campaignEventServiceApiProvider;

  private final Provider postRewardParamBuilderProvider;

  private final Provider appIdProvider;

  public RewardDataSourceRetrofit_Factory(Provider campaignEventServiceApiProvider, Provider postRewardParamBuilderProvider, Provider appIdProvider) {
    this.campaignEventServiceApiProvider = campaignEventServiceApiProvider;
    this.postRewardParamBuilderProvider = postRewardParamBuilderProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public RewardDataSourceRetrofit get() {
    // Each value is cast to the type of its argument: API, param builder, then app id String. A
    // binding of the wrong type fails here with ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi) campaignEventServiceApiProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder) postRewardParamBuilderProvider.get(), (java.lang.String) appIdProvider.get());
  }

  public static RewardDataSourceRetrofit_Factory create(Provider campaignEventServiceApiProvider, Provider postRewardParamBuilderProvider, Provider appIdProvider) {
    return new RewardDataSourceRetrofit_Factory(campaignEventServiceApiProvider, postRewardParamBuilderProvider, appIdProvider);
  }

  /**
   * Builds directly from values in hand, without any provider.
   */
  public static RewardDataSourceRetrofit newInstance(com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi campaignEventServiceApi, com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder postRewardParamBuilder, java.lang.String appId) {
    return new RewardDataSourceRetrofit(campaignEventServiceApi, postRewardParamBuilder, appId);
  }
}
