/*
 * A Dagger factory that builds a ConfigRepositoryImpl from a remote data source, a local data
 * source and a metadata source, each fetched from its own provider on every get. newInstance
 * passes them by position to the constructor.
 */
package com.zenvitec.lib.config.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {

    /**
     * The remote and local providers have the same type, ConfigDataSource, so only their position
     * tells them apart. Swapping them in create or in the constructor still compiles but wires
     * remote and local the wrong way round.
     */
    private final Provider<ConfigDataSource> configRemoteDataSourceProvider;
    private final Provider<ConfigDataSource> configLocalDataSourceProvider;
    private final Provider<ConfigMetadataSource> configMetadataSourceProvider;

    public ConfigRepositoryImpl_Factory(Provider<ConfigDataSource> configRemoteDataSourceProvider,
                                        Provider<ConfigDataSource> configLocalDataSourceProvider,
                                        Provider<ConfigMetadataSource> configMetadataSourceProvider) {
        this.configRemoteDataSourceProvider = configRemoteDataSourceProvider;
        this.configLocalDataSourceProvider = configLocalDataSourceProvider;
        this.configMetadataSourceProvider = configMetadataSourceProvider;
    }

    @Override
    public ConfigRepositoryImpl get() {
        // Passes remote first, local second and metadata third, matching the parameter order of
        // newInstance.
        return newInstance(configRemoteDataSourceProvider.get(), configLocalDataSourceProvider.get(), configMetadataSourceProvider.get());
    }

    public static ConfigRepositoryImpl_Factory create(Provider<ConfigDataSource> configRemoteDataSourceProvider, Provider<ConfigDataSource> configLocalDataSourceProvider, Provider<ConfigMetadataSource> configMetadataSourceProvider) {
        return new ConfigRepositoryImpl_Factory(configRemoteDataSourceProvider, configLocalDataSourceProvider, configMetadataSourceProvider);
    }

    public static ConfigRepositoryImpl newInstance(ConfigDataSource configRemoteDataSource, ConfigDataSource configLocalDataSource, ConfigMetadataSource configMetadataSource) {
        return new ConfigRepositoryImpl(configRemoteDataSource, configLocalDataSource, configMetadataSource);
    }
}
