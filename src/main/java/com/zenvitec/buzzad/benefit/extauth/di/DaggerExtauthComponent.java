/*
 * Wires the external-auth objects for two injection targets, a view manager and a fragment, from
 * one Android Context. factory() hands out a Factory whose create() rejects a null context. The
 * constructor then stores the context and runs initialize(), which builds a chain of Providers
 * ending in the view-model provider. inject(ExternalAuthViewManager) fills the manager with use
 * cases built directly by the create* methods, which read no Provider field.
 * inject(ExternalAuthFragment) gives the fragment a ViewModelFactory tied to the provider chain,
 * so that path depends on initialize() having run.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountAuthorizationStateRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountAuthorizationStateRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase_Factory;
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager;
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel;
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel_Factory;
import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerExtauthComponent implements ExtauthComponent {
    private final DaggerExtauthComponent self = this;

    /**
     * Read by provideDataStore(), so every directly built data source gets its store from this one
     * context; initialize() wraps the same object in contextProvider for the Provider chain.
     */
    private final Context context;

    /**
     * The Provider fields are each assigned once, in initialize(), and read only there, except
     * viewModelProvider, which createViewModelMap() also reads.
     */
    private Provider contextProvider;

    private Provider dataStoreProvider;

    private Provider sessionLocalDatasourceProvider;

    private Provider sessionRepositoryProvider;

    private Provider resetSessionUseCaseProvider;

    private Provider accountIdLocalDatasourceProvider;

    private Provider accountIdRepositoryProvider;

    private Provider saveAccountIdUseCaseProvider;

    private Provider cacheSessionUseCaseProvider;

    private Provider loadSessionUseCaseProvider;

    private Provider externalAuthServiceApiProvider;

    private Provider accountRemoteDatasourceProvider;

    private Provider accountRepositoryProvider;

    private Provider getAccountUseCaseProvider;

    private Provider providerRemoteDatasourceProvider;

    private Provider providerLocalDatasourceProvider;

    private Provider providerRepositoryProvider;

    private Provider getProvidersUseCaseProvider;

    private Provider saveCurrentProviderUseCaseProvider;

    private Provider setViewClosedUseCaseProvider;

    /**
     * The root of the chain and the only Provider that leaves initialize(), through the
     * single-entry map given to each fragment's ViewModelFactory.
     */
    private Provider viewModelProvider;

    /**
     * Private, so instances come only from Factory.create, which has already rejected a null
     * context; initialize() must run here because createViewModelMap() reads viewModelProvider,
     * which would otherwise still be null.
     */
    private DaggerExtauthComponent(Context contextParam) {
        this.context = contextParam;
        initialize(contextParam);
    }

    public static ExtauthComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Each create* method builds a fresh object graph with new on every call, and this class
     * caches none of them; the only shared inputs are the context and whatever ExtauthModule
     * returns.
     */
    private CacheExternalAuthSessionUseCase createCacheSessionUseCase() {
        return new CacheExternalAuthSessionUseCase(createSessionRepository());
    }

    /**
     * Delegates to the module's static helper, which throws NullPointerException if the module
     * returns null. Many paths reach it: a single createServiceApi() call reaches it three times,
     * once through each session use case's repository.
     */
    private DataStore provideDataStore() {
        return ExtauthModule_ProvideExternalAuthDataStoreFactory.provideExternalAuthDataStore(context);
    }

    private ExternalAuthAccountAuthorizationStateRemoteDatasource createAuthorizationStateRemoteDatasource(
            ) {
        return new ExternalAuthAccountAuthorizationStateRemoteDatasource(createServiceApi());
    }

    private ExternalAuthAccountAuthorizationStateRepositoryImpl createAuthorizationStateRepository(
            ) {
        return new ExternalAuthAccountAuthorizationStateRepositoryImpl(createAuthorizationStateRemoteDatasource());
    }

    private ExternalAuthAccountIdLocalDatasource createAccountIdLocalDatasource() {
        return new ExternalAuthAccountIdLocalDatasource(provideDataStore());
    }

    private ExternalAuthAccountIdRepositoryImpl createAccountIdRepository() {
        return new ExternalAuthAccountIdRepositoryImpl(createAccountIdLocalDatasource());
    }

    private ExternalAuthProviderLocalDatasource createProviderLocalDatasource() {
        return new ExternalAuthProviderLocalDatasource(provideDataStore());
    }

    private ExternalAuthProviderRemoteDatasource createProviderRemoteDatasource() {
        return new ExternalAuthProviderRemoteDatasource(createServiceApi());
    }

    /**
     * Reaches provideDataStore() four times: three times through the remote datasource's service
     * API and once for the local datasource.
     */
    private ExternalAuthProviderRepositoryImpl createProviderRepository() {
        return new ExternalAuthProviderRepositoryImpl(createProviderRemoteDatasource(), createProviderLocalDatasource());
    }

    /**
     * The reset, cache and load session use cases are each built with their own session repository
     * and local datasource, so one call creates three repositories over three provideDataStore()
     * results; the argument order must match the helper's (reset, cache, load) parameters.
     */
    private ExternalAuthServiceApi createServiceApi() {
        return ExtauthModule_ProvideExternalAuthServiceApiFactory.provideExternalAuthServiceApi(createResetSessionUseCase(), createCacheSessionUseCase(), createLoadSessionUseCase());
    }

    private ExternalAuthSessionLocalDatasource createSessionLocalDatasource() {
        return new ExternalAuthSessionLocalDatasource(provideDataStore());
    }

    private ExternalAuthSessionRepositoryImpl createSessionRepository() {
        return new ExternalAuthSessionRepositoryImpl(createSessionLocalDatasource());
    }

    private GetExternalAuthAccountAuthorizationStateUseCase createAuthorizationStateUseCase(
            ) {
        return new GetExternalAuthAccountAuthorizationStateUseCase(createAuthorizationStateRepository());
    }

    private GetExternalAuthViewClosedObservableUseCase createViewClosedObservableUseCase(
            ) {
        // Gets the bus from the module on each call; setViewClosedUseCaseProvider in initialize()
        // reaches the same module method, so whether the closed-event setter and this observer
        // share one bus depends on what provideRxBus() returns.
        return new GetExternalAuthViewClosedObservableUseCase(ExtauthModule_ProvideRxBusFactory.provideRxBus());
    }

    private LoadExternalAuthAccountIdUseCase createLoadAccountIdUseCase() {
        return new LoadExternalAuthAccountIdUseCase(createAccountIdRepository());
    }

    private LoadExternalAuthCurrentProviderUseCase createLoadCurrentProviderUseCase(
            ) {
        return new LoadExternalAuthCurrentProviderUseCase(createProviderRepository());
    }

    private LoadExternalAuthSessionUseCase createLoadSessionUseCase() {
        return new LoadExternalAuthSessionUseCase(createSessionRepository());
    }

    /**
     * Collections.singletonMap gives an immutable map whose only key is
     * ExternalAuthViewModel.class; the entry holds the component's viewModelProvider itself, so
     * every map built here points at the same provider.
     */
    private Map createViewModelMap() {
        return Collections.singletonMap(ExternalAuthViewModel.class, viewModelProvider);
    }

    private ResetExternalAuthAccountIdUseCase createResetAccountIdUseCase(
            ) {
        return new ResetExternalAuthAccountIdUseCase(createAccountIdRepository());
    }

    private ResetExternalAuthCurrentProviderUseCase createResetCurrentProviderUseCase(
            ) {
        return new ResetExternalAuthCurrentProviderUseCase(createProviderRepository());
    }

    private ResetExternalAuthSessionUseCase createResetSessionUseCase() {
        return new ResetExternalAuthSessionUseCase(createSessionRepository());
    }

    private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(createViewModelMap());
    }

    /**
     * The order of these assignments matters: each X_Factory.create captures the Provider field's
     * value at that moment, so a line moved above the one that assigns its input would store null
     * and fail only when get() is later called. Example: moving the dataStoreProvider line below
     * the session datasource line leaves sessionLocalDatasourceProvider holding a null Provider.
     */
    private void initialize(final Context contextParam) {
        // InstanceFactory returns this same context on every get() and feeds dataStoreProvider.
        this.contextProvider = InstanceFactory.create(contextParam);
        // dataStoreProvider feeds three consumers: the session, account-id and provider local
        // datasources.
        this.dataStoreProvider = ExtauthModule_ProvideExternalAuthDataStoreFactory.create(contextProvider);
        this.sessionLocalDatasourceProvider = ExternalAuthSessionLocalDatasource_Factory.create(dataStoreProvider);
        this.sessionRepositoryProvider = ExternalAuthSessionRepositoryImpl_Factory.create(sessionLocalDatasourceProvider);
        this.resetSessionUseCaseProvider = ResetExternalAuthSessionUseCase_Factory.create(sessionRepositoryProvider);
        this.accountIdLocalDatasourceProvider = ExternalAuthAccountIdLocalDatasource_Factory.create(dataStoreProvider);
        this.accountIdRepositoryProvider = ExternalAuthAccountIdRepositoryImpl_Factory.create(accountIdLocalDatasourceProvider);
        this.saveAccountIdUseCaseProvider = SaveExternalAuthAccountIdUseCase_Factory.create(accountIdRepositoryProvider);
        this.cacheSessionUseCaseProvider = CacheExternalAuthSessionUseCase_Factory.create(sessionRepositoryProvider);
        this.loadSessionUseCaseProvider = LoadExternalAuthSessionUseCase_Factory.create(sessionRepositoryProvider);
        // Shared by the account and provider remote datasources; each get() on it resolves the
        // reset, cache and load use cases in that order before calling the module.
        this.externalAuthServiceApiProvider = ExtauthModule_ProvideExternalAuthServiceApiFactory.create(resetSessionUseCaseProvider, cacheSessionUseCaseProvider, loadSessionUseCaseProvider);
        this.accountRemoteDatasourceProvider = ExternalAuthAccountRemoteDatasource_Factory.create(externalAuthServiceApiProvider);
        this.accountRepositoryProvider = ExternalAuthAccountRepositoryImpl_Factory.create(accountRemoteDatasourceProvider);
        this.getAccountUseCaseProvider = GetExternalAuthAccountUseCase_Factory.create(accountRepositoryProvider);
        this.providerRemoteDatasourceProvider = ExternalAuthProviderRemoteDatasource_Factory.create(externalAuthServiceApiProvider);
        this.providerLocalDatasourceProvider = ExternalAuthProviderLocalDatasource_Factory.create(dataStoreProvider);
        this.providerRepositoryProvider = ExternalAuthProviderRepositoryImpl_Factory.create(providerRemoteDatasourceProvider, providerLocalDatasourceProvider);
        this.getProvidersUseCaseProvider = GetExternalAuthProvidersUseCase_Factory.create(providerRepositoryProvider);
        this.saveCurrentProviderUseCaseProvider = SaveExternalAuthCurrentProviderUseCase_Factory.create(providerRepositoryProvider);
        this.setViewClosedUseCaseProvider = SetExternalAuthViewClosedUsecase_Factory.create(ExtauthModule_ProvideRxBusFactory.create());
        // Assigned last because it consumes six of the fields set above; the tracker and
        // set-point-info factories are passed inline because no other provider needs them.
        this.viewModelProvider = ExternalAuthViewModel_Factory.create(resetSessionUseCaseProvider, saveAccountIdUseCaseProvider, getAccountUseCaseProvider, getProvidersUseCaseProvider, saveCurrentProviderUseCaseProvider, setViewClosedUseCaseProvider, ExtauthEventTracker_Factory.create(), ExtauthModule_ProvideSetPointInfoUseCaseFactory.create());
    }

    /**
     * Each of the seven use cases is built separately, so use cases over the same repository type
     * hold distinct repository objects. Worked count: one injection reaches provideDataStore() 14
     * times, that is 1 for account-id load, 4 for provider load, 3 for authorization state, 1 for
     * session reset, 1 for account-id reset, 4 for provider reset, and none for the RxBus-backed
     * use case.
     */
    private ExternalAuthViewManager injectViewManager(ExternalAuthViewManager instance) {
        ExternalAuthViewManager_MembersInjector.injectLoadExternalAuthAccountIdUseCase(instance, createLoadAccountIdUseCase());
        ExternalAuthViewManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, createLoadCurrentProviderUseCase());
        ExternalAuthViewManager_MembersInjector.injectGetExternalAuthAccountAuthorizationStateUseCase(instance, createAuthorizationStateUseCase());
        ExternalAuthViewManager_MembersInjector.injectProvideResetExternalAuthSessionUsecase(instance, createResetSessionUseCase());
        ExternalAuthViewManager_MembersInjector.injectResetExternalAuthAccountIdUseCase(instance, createResetAccountIdUseCase());
        ExternalAuthViewManager_MembersInjector.injectResetExternalAuthCurrentProviderUseCase(instance, createResetCurrentProviderUseCase());
        ExternalAuthViewManager_MembersInjector.injectGetExternalAuthViewClosedObservableUseCase(instance, createViewClosedObservableUseCase());
        return instance;
    }

    /**
     * Each fragment injection builds a new ViewModelFactory and map, but all of them share the
     * component's single viewModelProvider.
     */
    private ExternalAuthFragment injectFragment(ExternalAuthFragment instance) {
        ExternalAuthFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
        return instance;
    }

    /**
     * Mutates the passed manager in place; calling it again hands the manager a newly constructed
     * set of use cases.
     */
    @Override
    public void inject(ExternalAuthViewManager viewManager) {
        injectViewManager(viewManager);
    }

    @Override
    public void inject(ExternalAuthFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null context, so no component
     * exists without one.
     */
    private static final class Factory implements ExtauthComponent.Factory {
        @Override
        public ExtauthComponent create(Context context) {
            Preconditions.checkNotNull(context);
            return new DaggerExtauthComponent(context);
        }
    }
}
