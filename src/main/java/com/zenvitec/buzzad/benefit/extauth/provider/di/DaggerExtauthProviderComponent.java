/*
 * Wires the external-auth use cases into the two provider managers by building each dependency
 * chain by hand from a single Context. Callers get a component through factory().create, then call
 * inject on a ticker manager or a provider manager, which fills that manager's use-case members.
 * Every private builder constructs new objects on each call and nothing is cached, so each
 * injected use case gets its own repository and data-source chain. The Context is the only state
 * the component keeps; each local data source reaches it through the module's data-store provider,
 * and the service API is built from three session use cases.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAdClickCountRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAdClickCountLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthModule_ProvideExternalAuthDataStoreFactory;
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthModule_ProvideExternalAuthServiceApiFactory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Keeps no dependency instances between calls, and its only constructor is private, so instances
 * come only from factory().create.
 */
public final class DaggerExtauthProviderComponent implements ExtauthProviderComponent {
  private final Context context;

  private final DaggerExtauthProviderComponent self = this;

  private DaggerExtauthProviderComponent(Context contextParam) {

    this.context = contextParam;
  }

  /**
   * Returns a new Factory on each call; a component can only be created through its create method,
   * which rejects a null Context.
   */
  public static ExtauthProviderComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each call builds a new session repository and local data source beneath the use case, so the
   * load, cache and reset session use cases never share a repository object.
   */
  private LoadExternalAuthSessionUseCase loadExternalAuthSessionUseCase() {
    return new LoadExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  private ExternalAuthSessionRepositoryImpl externalAuthSessionRepositoryImpl() {
    return new ExternalAuthSessionRepositoryImpl(externalAuthSessionLocalDatasource());
  }

  private ExternalAuthSessionLocalDatasource externalAuthSessionLocalDatasource() {
    return new ExternalAuthSessionLocalDatasource(externalAuthDataStore());
  }

  /**
   * Every local data source built here calls this separately, so the module is asked for a
   * DataStore once per data source, always with the same Context.
   */
  private DataStore externalAuthDataStore() {
    return ExtauthModule_ProvideExternalAuthDataStoreFactory.provideExternalAuthDataStore(context);
  }

  private CacheExternalAuthSessionUseCase cacheExternalAuthSessionUseCase() {
    return new CacheExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  private LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase() {
    return new LoadExternalAuthCurrentProviderUseCase(externalAuthProviderRepositoryImpl());
  }

  /**
   * The provider repository is the only one here that combines a remote source, backed by the
   * service API, with a local source over the data store.
   */
  private ExternalAuthProviderRepositoryImpl externalAuthProviderRepositoryImpl() {
    return new ExternalAuthProviderRepositoryImpl(externalAuthProviderRemoteDatasource(), externalAuthProviderLocalDatasource());
  }

  private ExternalAuthProviderRemoteDatasource externalAuthProviderRemoteDatasource() {
    return new ExternalAuthProviderRemoteDatasource(externalAuthServiceApi());
  }

  /**
   * Building the API also builds reset, cache and load session use cases, each over its own
   * session repository, so one provider repository pulls in three session chains.
   */
  private ExternalAuthServiceApi externalAuthServiceApi() {
    return ExtauthModule_ProvideExternalAuthServiceApiFactory.provideExternalAuthServiceApi(resetExternalAuthSessionUseCase(), cacheExternalAuthSessionUseCase(), loadExternalAuthSessionUseCase());
  }

  private ResetExternalAuthSessionUseCase resetExternalAuthSessionUseCase() {
    return new ResetExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  private ExternalAuthProviderLocalDatasource externalAuthProviderLocalDatasource() {
    return new ExternalAuthProviderLocalDatasource(externalAuthDataStore());
  }

  private LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase() {
    return new LoadExternalAuthAccountIdUseCase(externalAuthAccountIdRepositoryImpl());
  }

  private ExternalAuthAccountIdRepositoryImpl externalAuthAccountIdRepositoryImpl() {
    return new ExternalAuthAccountIdRepositoryImpl(externalAuthAccountIdLocalDatasource());
  }

  private ExternalAuthAccountIdLocalDatasource externalAuthAccountIdLocalDatasource() {
    return new ExternalAuthAccountIdLocalDatasource(externalAuthDataStore());
  }

  /**
   * The increment and load click-count use cases each call the repository builder below, so they
   * receive separate repository and data-source objects.
   */
  private IncrementExternalAuthAdClickCountUseCase incrementExternalAuthAdClickCountUseCase() {
    return new IncrementExternalAuthAdClickCountUseCase(externalAuthAdClickCountRepositoryImpl());
  }

  private ExternalAuthAdClickCountRepositoryImpl externalAuthAdClickCountRepositoryImpl() {
    return new ExternalAuthAdClickCountRepositoryImpl(externalAuthAdClickCountLocalDatasource());
  }

  private ExternalAuthAdClickCountLocalDatasource externalAuthAdClickCountLocalDatasource() {
    return new ExternalAuthAdClickCountLocalDatasource(externalAuthDataStore());
  }

  private LoadExternalAuthAdClickCountUseCase loadExternalAuthAdClickCountUseCase() {
    return new LoadExternalAuthAdClickCountUseCase(externalAuthAdClickCountRepositoryImpl());
  }

  /**
   * Sets three members in order: current-provider loader, click-count incrementer, click-count
   * loader. Each argument is a freshly built chain, and the same instance is returned.
   */
  private ExternalAuthProviderTickerManager injectExternalAuthProviderTickerManager(
      ExternalAuthProviderTickerManager instance) {
    ExternalAuthProviderTickerManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCase());
    ExternalAuthProviderTickerManager_MembersInjector.injectIncrementExternalAuthAdClickCountUseCase(instance, incrementExternalAuthAdClickCountUseCase());
    ExternalAuthProviderTickerManager_MembersInjector.injectLoadExternalAuthAdClickCountUseCase(instance, loadExternalAuthAdClickCountUseCase());
    return instance;
  }

  /**
   * Sets only the current-provider and account-id loaders; the provider-loading chain is built
   * anew, apart from any built for a ticker manager.
   */
  private ExternalAuthProviderManager injectExternalAuthProviderManager(
      ExternalAuthProviderManager instance) {
    ExternalAuthProviderManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCase());
    ExternalAuthProviderManager_MembersInjector.injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCase());
    return instance;
  }

  /**
   * Each call builds new use-case chains for the manager, even if it was injected before.
   */
  @Override
  public void inject(ExternalAuthProviderTickerManager manager) {
    injectExternalAuthProviderTickerManager(manager);
  }

  /**
   * Works like the ticker overload: no state is kept, and a new chain is built on every call.
   */
  @Override
  public void inject(ExternalAuthProviderManager manager) {
    injectExternalAuthProviderManager(manager);
  }

  private static final class Factory implements ExtauthProviderComponent.Factory {
    @Override
    public ExtauthProviderComponent create(Context context) {
      // A null Context fails here, before any component is constructed.
      Preconditions.checkNotNull(context);
      return new DaggerExtauthProviderComponent(context);
    }
  }
}
