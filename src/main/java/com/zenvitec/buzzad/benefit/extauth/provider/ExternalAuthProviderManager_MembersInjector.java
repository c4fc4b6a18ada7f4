/*
 * Sets two use-case fields on an existing ExternalAuthProviderManager: one typed
 * LoadExternalAuthCurrentProviderUseCase and one typed LoadExternalAuthAccountIdUseCase. On every
 * call, injectMembers takes a value from each stored Provider and hands it to a static setter that
 * assigns the field directly. The current-provider field is always written before the account id
 * field. The setters can also be called alone to set one field without any Provider.
 */
package com.zenvitec.buzzad.benefit.extauth.provider;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;

import dagger.MembersInjector;

public final class ExternalAuthProviderManager_MembersInjector implements MembersInjector<ExternalAuthProviderManager> {
  private final javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider;

  private final javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider;

  /**
   * There are no null checks on the Providers; a null one fails only when injectMembers calls get
   * on it.
   */
  public ExternalAuthProviderManager_MembersInjector(
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider) {
    this.loadExternalAuthCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.loadExternalAuthAccountIdUseCaseProvider = loadExternalAuthAccountIdUseCaseProvider;
  }

  public static MembersInjector<ExternalAuthProviderManager> create(
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider) {
    return new ExternalAuthProviderManager_MembersInjector(loadExternalAuthCurrentProviderUseCaseProvider, loadExternalAuthAccountIdUseCaseProvider);
  }

  /**
   * If the first Provider throws, the account id field is left untouched. A second call on the
   * same instance overwrites both fields with fresh values.
   */
  @Override
  public void injectMembers(ExternalAuthProviderManager instance) {
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCaseProvider.get());
    injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCaseProvider.get());
  }

  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthProviderManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  /**
   * Direct assignment means ExternalAuthProviderManager must keep this field non-private and
   * visible in this package. A null argument is stored without complaint.
   */
  public static void injectLoadExternalAuthAccountIdUseCase(
      ExternalAuthProviderManager instance,
      LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase) {
    instance.loadExternalAuthAccountIdUseCase = loadExternalAuthAccountIdUseCase;
  }
}
