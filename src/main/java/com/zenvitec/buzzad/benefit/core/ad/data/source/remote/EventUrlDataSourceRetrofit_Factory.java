/*
 * Dagger factory for EventUrlDataSourceRetrofit: on every call, get() asks the provider for a
 * CampaignEventServiceApi and wraps it in a new data source. newInstance does the same with an API
 * already in hand, and create wraps the provider in a new factory.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventUrlDataSourceRetrofit_Factory implements Factory<EventUrlDataSourceRetrofit> {
  private final Provider campaignEventServiceApiProvider;

  public EventUrlDataSourceRetrofit_Factory(Provider campaignEventServiceApiProvider) {
    this.campaignEventServiceApiProvider = campaignEventServiceApiProvider;
  }

  @Override
  public EventUrlDataSourceRetrofit get() {
    // Cast from the untyped provider; a binding of another type fails here with
    // ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi) campaignEventServiceApiProvider.get());
  }

  public static EventUrlDataSourceRetrofit_Factory create(Provider campaignEventServiceApiProvider) {
    return new EventUrlDataSourceRetrofit_Factory(campaignEventServiceApiProvider);
  }

  public static EventUrlDataSourceRetrofit newInstance(com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi campaignEventServiceApi) {
    return new EventUrlDataSourceRetrofit(campaignEventServiceApi);
  }
}
