/*
 * Sets three fields on an existing ExternalAuthProviderTickerManager, typed
 * LoadExternalAuthCurrentProviderUseCase, IncrementExternalAuthAdClickCountUseCase and
 * LoadExternalAuthAdClickCountUseCase. injectMembers asks each stored Provider for a value in that
 * order and passes it to a matching static setter that assigns the field directly. The setters can
 * be used alone to set one field without any Provider. Nothing is kept between calls apart from
 * the three Providers, so every injectMembers call fetches fresh values.
 */
package com.zenvitec.buzzad.benefit.extauth.provider;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;

import dagger.MembersInjector;

public final class ExternalAuthProviderTickerManager_MembersInjector implements MembersInjector<ExternalAuthProviderTickerManager> {
  private final javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider;

  private final javax.inject.Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider;

  private final javax.inject.Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider;

  /**
   * Stores the Providers unchecked; a null one only shows up as a NullPointerException inside
   * injectMembers.
   */
  public ExternalAuthProviderTickerManager_MembersInjector(
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider) {
    this.loadExternalAuthCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.incrementExternalAuthAdClickCountUseCaseProvider = incrementExternalAuthAdClickCountUseCaseProvider;
    this.loadExternalAuthAdClickCountUseCaseProvider = loadExternalAuthAdClickCountUseCaseProvider;
  }

  /**
   * Returns a new injector each time, built exactly as the constructor would build it from the
   * same three arguments.
   */
  public static MembersInjector<ExternalAuthProviderTickerManager> create(
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider) {
    return new ExternalAuthProviderTickerManager_MembersInjector(loadExternalAuthCurrentProviderUseCaseProvider, incrementExternalAuthAdClickCountUseCaseProvider, loadExternalAuthAdClickCountUseCaseProvider);
  }

  /**
   * Fields are filled one by one, so a throwing Provider leaves the earlier fields set and the
   * later ones unchanged. For example, if the second get throws, only the current-provider field
   * has been written and both click count fields keep their old values.
   */
  @Override
  public void injectMembers(ExternalAuthProviderTickerManager instance) {
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCaseProvider.get());
    injectIncrementExternalAuthAdClickCountUseCase(instance, incrementExternalAuthAdClickCountUseCaseProvider.get());
    injectLoadExternalAuthAdClickCountUseCase(instance, loadExternalAuthAdClickCountUseCaseProvider.get());
  }

  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthProviderTickerManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  /**
   * Assigns directly without a null check, so passing null clears the field. The target field must
   * stay non-private and reachable from this package.
   */
  public static void injectIncrementExternalAuthAdClickCountUseCase(
      ExternalAuthProviderTickerManager instance,
      IncrementExternalAuthAdClickCountUseCase incrementExternalAuthAdClickCountUseCase) {
    instance.incrementExternalAuthAdClickCountUseCase = incrementExternalAuthAdClickCountUseCase;
  }

  public static void injectLoadExternalAuthAdClickCountUseCase(
      ExternalAuthProviderTickerManager instance,
      LoadExternalAuthAdClickCountUseCase loadExternalAuthAdClickCountUseCase) {
    instance.loadExternalAuthAdClickCountUseCase = loadExternalAuthAdClickCountUseCase;
  }
}
