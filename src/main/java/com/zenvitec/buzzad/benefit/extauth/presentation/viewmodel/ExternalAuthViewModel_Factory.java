/*
 * Builds ExternalAuthViewModel objects from eight dependencies. The constructor or create keeps
 * one Provider per dependency. get asks every Provider for a value and passes the results to
 * newInstance, which calls the ExternalAuthViewModel constructor. Each get call returns a new
 * ExternalAuthViewModel; whether the dependencies inside it are shared depends on what the
 * Providers return. newInstance can also be called directly with ready-made dependencies, skipping
 * the Providers.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The eight final Providers are the only state, so one factory can serve any number of get calls.
 */
public final class ExternalAuthViewModel_Factory implements Factory<ExternalAuthViewModel> {
  private final Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider;

  private final Provider<SaveExternalAuthAccountIdUseCase> saveExternalAuthAccountIdUseCaseProvider;

  private final Provider<GetExternalAuthAccountUseCase> getExternalAuthAccountUseCaseProvider;

  private final Provider<GetExternalAuthProvidersUseCase> getExternalAuthProvidersUseCaseProvider;

  private final Provider<SaveExternalAuthCurrentProviderUseCase> saveExternalAuthCurrentProviderUseCaseProvider;

  private final Provider<SetExternalAuthViewClosedUsecase> setExternalAuthViewClosedUseCaseProvider;

  private final Provider<ExtauthEventTracker> extauthEventTrackerProvider;

  private final Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider;

  /**
   * Providers are stored without null checks. A null one surfaces as a NullPointerException at the
   * first get call, not here.
   */
  public ExternalAuthViewModel_Factory(
      Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      Provider<SaveExternalAuthAccountIdUseCase> saveExternalAuthAccountIdUseCaseProvider,
      Provider<GetExternalAuthAccountUseCase> getExternalAuthAccountUseCaseProvider,
      Provider<GetExternalAuthProvidersUseCase> getExternalAuthProvidersUseCaseProvider,
      Provider<SaveExternalAuthCurrentProviderUseCase> saveExternalAuthCurrentProviderUseCaseProvider,
      Provider<SetExternalAuthViewClosedUsecase> setExternalAuthViewClosedUseCaseProvider,
      Provider<ExtauthEventTracker> extauthEventTrackerProvider,
      Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider) {
    this.resetExternalAuthSessionUseCaseProvider = resetExternalAuthSessionUseCaseProvider;
    this.saveExternalAuthAccountIdUseCaseProvider = saveExternalAuthAccountIdUseCaseProvider;
    this.getExternalAuthAccountUseCaseProvider = getExternalAuthAccountUseCaseProvider;
    this.getExternalAuthProvidersUseCaseProvider = getExternalAuthProvidersUseCaseProvider;
    this.saveExternalAuthCurrentProviderUseCaseProvider = saveExternalAuthCurrentProviderUseCaseProvider;
    this.setExternalAuthViewClosedUseCaseProvider = setExternalAuthViewClosedUseCaseProvider;
    this.extauthEventTrackerProvider = extauthEventTrackerProvider;
    this.setPointInfoUseCaseProvider = setPointInfoUseCaseProvider;
  }

  /**
   * The Providers are asked in argument order, from resetExternalAuthSessionUseCaseProvider
   * through setPointInfoUseCaseProvider. If one throws, the ones after it are not asked and no
   * view model is built. For example, two get calls make two separate view models and call every
   * Provider twice.
   */
  @Override
  public ExternalAuthViewModel get() {
    return newInstance(resetExternalAuthSessionUseCaseProvider.get(), saveExternalAuthAccountIdUseCaseProvider.get(), getExternalAuthAccountUseCaseProvider.get(), getExternalAuthProvidersUseCaseProvider.get(), saveExternalAuthCurrentProviderUseCaseProvider.get(), setExternalAuthViewClosedUseCaseProvider.get(), extauthEventTrackerProvider.get(), setPointInfoUseCaseProvider.get());
  }

  /**
   * Works the same as the constructor with the same eight arguments in the same order. Unlike the
   * MembersInjector create methods, it returns the concrete factory type.
   */
  public static ExternalAuthViewModel_Factory create(
      Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      Provider<SaveExternalAuthAccountIdUseCase> saveExternalAuthAccountIdUseCaseProvider,
      Provider<GetExternalAuthAccountUseCase> getExternalAuthAccountUseCaseProvider,
      Provider<GetExternalAuthProvidersUseCase> getExternalAuthProvidersUseCaseProvider,
      Provider<SaveExternalAuthCurrentProviderUseCase> saveExternalAuthCurrentProviderUseCaseProvider,
      Provider<SetExternalAuthViewClosedUsecase> setExternalAuthViewClosedUseCaseProvider,
      Provider<ExtauthEventTracker> extauthEventTrackerProvider,
      Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider) {
    return new ExternalAuthViewModel_Factory(resetExternalAuthSessionUseCaseProvider, saveExternalAuthAccountIdUseCaseProvider, getExternalAuthAccountUseCaseProvider, getExternalAuthProvidersUseCaseProvider, saveExternalAuthCurrentProviderUseCaseProvider, setExternalAuthViewClosedUseCaseProvider, extauthEventTrackerProvider, setPointInfoUseCaseProvider);
  }

  /**
   * Passes its arguments straight through in the order received, so the parameter order here has
   * to follow the ExternalAuthViewModel constructor. Names such as reasuc and seaaiuc are only
   * local parameter names.
   */
  public static ExternalAuthViewModel newInstance(
      ResetExternalAuthSessionUseCase reasuc,
      SaveExternalAuthAccountIdUseCase seaaiuc, GetExternalAuthAccountUseCase geaauc,
      GetExternalAuthProvidersUseCase geapuc,
      SaveExternalAuthCurrentProviderUseCase seacpuc,
      SetExternalAuthViewClosedUsecase setExternalAuthViewClosedUsecase,
      ExtauthEventTracker tracker, SetPointInfoUsecase setPointInfoUsecase) {
    // No dependency is checked, so null arguments reach the ExternalAuthViewModel constructor
    // unchanged.
    return new ExternalAuthViewModel(reasuc, seaaiuc, geaauc, geapuc, seacpuc, setExternalAuthViewClosedUsecase, tracker, setPointInfoUsecase);
  }
}
