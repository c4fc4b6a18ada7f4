/*
 * Dagger factory for EventUrlRepositoryImpl: on every call, get() takes an EventUrlDataSource from
 * the provider and builds a new repository around it, and newInstance does the same with a data
 * source passed in.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventUrlRepositoryImpl_Factory implements Factory<EventUrlRepositoryImpl> {
  private final Provider eventUrlDataSourceProvider;

  public EventUrlRepositoryImpl_Factory(Provider eventUrlDataSourceProvider) {
    this.eventUrlDataSourceProvider = eventUrlDataSourceProvider;
  }

  @Override
  public EventUrlRepositoryImpl get() {
    // The untyped provider's value is cast here, so a wrong binding fails with ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource) eventUrlDataSourceProvider.get());
  }

  public static EventUrlRepositoryImpl_Factory create(Provider eventUrlDataSourceProvider) {
    return new EventUrlRepositoryImpl_Factory(eventUrlDataSourceProvider);
  }

  public static EventUrlRepositoryImpl newInstance(com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource eventUrlDataSource) {
    return new EventUrlRepositoryImpl(eventUrlDataSource);
  }
}
