/*
 * Dagger factory for AuthManager with eight providers, one per constructor argument: create stores
 * them, get resolves all eight and builds an AuthManager, and newInstance builds one from values
 * already resolved.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  /**
   * Providers are held in constructor order, and get casts each result to the matching parameter
   * type.
   */
  private final Provider contextProvider;

  private final Provider appIdProvider;

  private final Provider dataStoreProvider;

  private final Provider clearUserContextUsecaseProvider;

  private final Provider sessionUseCaseProvider;

  private final Provider loadAdIdUseCaseProvider;

  private final Provider privacyPolicyManagerProvider;

  private final Provider retrofitProvider;

  /**
   * Stores the providers without calling them, so no dependency is created at construction.
   */
  public AuthManager_Factory(Provider contextProvider, Provider appIdProvider, Provider dataStoreProvider, Provider clearUserContextUsecaseProvider, Provider sessionUseCaseProvider, Provider loadAdIdUseCaseProvider, Provider privacyPolicyManagerProvider, Provider retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.clearUserContextUsecaseProvider = clearUserContextUsecaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.loadAdIdUseCaseProvider = loadAdIdUseCaseProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthManager get() {
    // Each call resolves every provider once, in argument order, and constructs a new AuthManager;
    // this factory keeps no instance, so sharing one depends on how the component wraps it.
    return newInstance((android.content.Context) contextProvider.get(), (java.lang.String) appIdProvider.get(), (com.zenvitec.buzzad.benefit.core.io.DataStore) dataStoreProvider.get(), (com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase) clearUserContextUsecaseProvider.get(), (com.zenvitec.lib.session.domain.SessionUseCase) sessionUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase) loadAdIdUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager) privacyPolicyManagerProvider.get(), (retrofit2.Retrofit) retrofitProvider.get());
  }

  /**
   * Keeps the eight providers unresolved; the argument order must match the constructor's, since
   * each is passed straight through.
   */
  public static AuthManager_Factory create(Provider contextProvider, Provider appIdProvider, Provider dataStoreProvider, Provider clearUserContextUsecaseProvider, Provider sessionUseCaseProvider, Provider loadAdIdUseCaseProvider, Provider privacyPolicyManagerProvider, Provider retrofitProvider) {
    return new AuthManager_Factory(contextProvider, appIdProvider, dataStoreProvider, clearUserContextUsecaseProvider, sessionUseCaseProvider, loadAdIdUseCaseProvider, privacyPolicyManagerProvider, retrofitProvider);
  }

  public static AuthManager newInstance(android.content.Context context, java.lang.String appId, com.zenvitec.buzzad.benefit.core.io.DataStore dataStore, com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase clearUserContextUsecase, com.zenvitec.lib.session.domain.SessionUseCase sessionUseCase, com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase loadAdIdUseCase, com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager privacyPolicyManager, retrofit2.Retrofit retrofit) {
    // Direct constructor call; AuthManager then keeps only the application context of the passed
    // Context.
    return new AuthManager(context, appId, dataStore, clearUserContextUsecase, sessionUseCase, loadAdIdUseCase, privacyPolicyManager, retrofit);
  }
}
