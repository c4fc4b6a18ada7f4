/*
 * Fills seven use-case fields on an ExternalAuthViewManager that already exists, rather than
 * building one. The constructor or create stores one Provider per field. injectMembers then pulls
 * a value from each Provider in a fixed sequence and hands it to a matching static setter, which
 * writes the field directly. The static setters can also be called on their own to set a single
 * field without any Provider. Nothing is cached here, so each injectMembers call asks every
 * Provider again.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;

import dagger.MembersInjector;

/**
 * Its only state is the seven final Providers, so one instance can be reused to inject any number
 * of ExternalAuthViewManager objects.
 */
public final class ExternalAuthViewManager_MembersInjector implements MembersInjector<ExternalAuthViewManager> {
  /**
   * Each Provider field is read only inside injectMembers. The value it yields is not kept here;
   * it is written only into the target instance.
   */
  private final javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider;

  private final javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider;

  private final javax.inject.Provider<GetExternalAuthAccountAuthorizationStateUseCase> getExternalAuthAccountAuthorizationStateUseCaseProvider;

  private final javax.inject.Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider;

  private final javax.inject.Provider<ResetExternalAuthAccountIdUseCase> resetExternalAuthAccountIdUseCaseProvider;

  private final javax.inject.Provider<ResetExternalAuthCurrentProviderUseCase> resetExternalAuthCurrentProviderUseCaseProvider;

  private final javax.inject.Provider<GetExternalAuthViewClosedObservableUseCase> getExternalAuthViewClosedObservableUseCaseProvider;

  /**
   * Stores the Providers without checking them. A null Provider is accepted here and fails with a
   * NullPointerException only when injectMembers calls get on it.
   */
  public ExternalAuthViewManager_MembersInjector(
      javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<GetExternalAuthAccountAuthorizationStateUseCase> getExternalAuthAccountAuthorizationStateUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthAccountIdUseCase> resetExternalAuthAccountIdUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthCurrentProviderUseCase> resetExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<GetExternalAuthViewClosedObservableUseCase> getExternalAuthViewClosedObservableUseCaseProvider) {
    this.loadExternalAuthAccountIdUseCaseProvider = loadExternalAuthAccountIdUseCaseProvider;
    this.loadExternalAuthCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.getExternalAuthAccountAuthorizationStateUseCaseProvider = getExternalAuthAccountAuthorizationStateUseCaseProvider;
    this.resetExternalAuthSessionUseCaseProvider = resetExternalAuthSessionUseCaseProvider;
    this.resetExternalAuthAccountIdUseCaseProvider = resetExternalAuthAccountIdUseCaseProvider;
    this.resetExternalAuthCurrentProviderUseCaseProvider = resetExternalAuthCurrentProviderUseCaseProvider;
    this.getExternalAuthViewClosedObservableUseCaseProvider = getExternalAuthViewClosedObservableUseCaseProvider;
  }

  /**
   * Works the same as calling the constructor with the same seven arguments in the same order. It
   * returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<ExternalAuthViewManager> create(
      javax.inject.Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider,
      javax.inject.Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<GetExternalAuthAccountAuthorizationStateUseCase> getExternalAuthAccountAuthorizationStateUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthAccountIdUseCase> resetExternalAuthAccountIdUseCaseProvider,
      javax.inject.Provider<ResetExternalAuthCurrentProviderUseCase> resetExternalAuthCurrentProviderUseCaseProvider,
      javax.inject.Provider<GetExternalAuthViewClosedObservableUseCase> getExternalAuthViewClosedObservableUseCaseProvider) {
    return new ExternalAuthViewManager_MembersInjector(loadExternalAuthAccountIdUseCaseProvider, loadExternalAuthCurrentProviderUseCaseProvider, getExternalAuthAccountAuthorizationStateUseCaseProvider, resetExternalAuthSessionUseCaseProvider, resetExternalAuthAccountIdUseCaseProvider, resetExternalAuthCurrentProviderUseCaseProvider, getExternalAuthViewClosedObservableUseCaseProvider);
  }

  /**
   * Writes all seven fields, one Provider at a time, in the order below. If a Provider's get
   * throws, the fields before it are already set and the ones after it keep their old values, so
   * the instance can be left partly injected. Calling this twice on the same instance calls each
   * get twice and overwrites every field with the newer values.
   */
  @Override
  public void injectMembers(ExternalAuthViewManager instance) {
    injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCaseProvider.get());
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCaseProvider.get());
    injectGetExternalAuthAccountAuthorizationStateUseCase(instance, getExternalAuthAccountAuthorizationStateUseCaseProvider.get());
    injectProvideResetExternalAuthSessionUsecase(instance, resetExternalAuthSessionUseCaseProvider.get());
    injectResetExternalAuthAccountIdUseCase(instance, resetExternalAuthAccountIdUseCaseProvider.get());
    injectResetExternalAuthCurrentProviderUseCase(instance, resetExternalAuthCurrentProviderUseCaseProvider.get());
    injectGetExternalAuthViewClosedObservableUseCase(instance, getExternalAuthViewClosedObservableUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so ExternalAuthViewManager must keep this field non-private and
   * reachable from this package. No null check is made, so passing null leaves the field null.
   */
  public static void injectLoadExternalAuthAccountIdUseCase(
      ExternalAuthViewManager instance,
      LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase) {
    instance.loadExternalAuthAccountIdUseCase = loadExternalAuthAccountIdUseCase;
  }

  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthViewManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  public static void injectGetExternalAuthAccountAuthorizationStateUseCase(
      ExternalAuthViewManager instance,
      GetExternalAuthAccountAuthorizationStateUseCase getExternalAuthAccountAuthorizationStateUseCase) {
    instance.getExternalAuthAccountAuthorizationStateUseCase = getExternalAuthAccountAuthorizationStateUseCase;
  }

  /**
   * The setter and the field it writes are both named provideResetExternalAuthSessionUsecase,
   * while injectMembers feeds it from resetExternalAuthSessionUseCaseProvider. Any rename on the
   * target class has to be matched here under that field name.
   */
  public static void injectProvideResetExternalAuthSessionUsecase(
      ExternalAuthViewManager instance,
      ResetExternalAuthSessionUseCase provideResetExternalAuthSessionUsecase) {
    instance.provideResetExternalAuthSessionUsecase = provideResetExternalAuthSessionUsecase;
  }

  public static void injectResetExternalAuthAccountIdUseCase(
      ExternalAuthViewManager instance,
      ResetExternalAuthAccountIdUseCase resetExternalAuthAccountIdUseCase) {
    instance.resetExternalAuthAccountIdUseCase = resetExternalAuthAccountIdUseCase;
  }

  public static void injectResetExternalAuthCurrentProviderUseCase(
      ExternalAuthViewManager instance,
      ResetExternalAuthCurrentProviderUseCase resetExternalAuthCurrentProviderUseCase) {
    instance.resetExternalAuthCurrentProviderUseCase = resetExternalAuthCurrentProviderUseCase;
  }

  /**
   * This is the last field injectMembers writes, so it is the one left unset if any earlier
   * Provider throws.
   */
  public static void injectGetExternalAuthViewClosedObservableUseCase(
      ExternalAuthViewManager instance,
      GetExternalAuthViewClosedObservableUseCase getExternalAuthViewClosedObservableUseCase) {
    instance.getExternalAuthViewClosedObservableUseCase = getExternalAuthViewClosedObservableUseCase;
  }
}
