/*
 * Dagger factory for RequestEventUrlUseCase, fed by one provider of EventUrlRepository; get and
 * newInstance both end in the use case's constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestEventUrlUseCase_Factory implements Factory<RequestEventUrlUseCase> {
  private final Provider eventUrlRepositoryProvider;

  public RequestEventUrlUseCase_Factory(Provider eventUrlRepositoryProvider) {
    this.eventUrlRepositoryProvider = eventUrlRepositoryProvider;
  }

  @Override
  public RequestEventUrlUseCase get() {
    // The provider's result is cast to EventUrlRepository, and each get asks the provider again
    // and builds a fresh use case.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository) eventUrlRepositoryProvider.get());
  }

  public static RequestEventUrlUseCase_Factory create(Provider eventUrlRepositoryProvider) {
    return new RequestEventUrlUseCase_Factory(eventUrlRepositoryProvider);
  }

  public static RequestEventUrlUseCase newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository eventUrlRepository) {
    return new RequestEventUrlUseCase(eventUrlRepository);
  }
}
