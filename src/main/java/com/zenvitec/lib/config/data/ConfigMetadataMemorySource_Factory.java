/*
 * A Dagger factory for ConfigMetadataMemorySource, which takes no dependencies, so create hands
 * out one shared factory object.
 */
package com.zenvitec.lib.config.data;

import dagger.internal.Factory;

public final class ConfigMetadataMemorySource_Factory implements Factory<ConfigMetadataMemorySource> {

    @Override
    public ConfigMetadataMemorySource get() {
        // Even though the factory is shared, each get still builds a new
        // ConfigMetadataMemorySource.
        return newInstance();
    }

    public static ConfigMetadataMemorySource_Factory create() {
        return SingletonHolder.instance;
    }

    public static ConfigMetadataMemorySource newInstance() {
        return new ConfigMetadataMemorySource();
    }

    /**
     * The holder is initialized on the first create call, and class initialization guarantees the
     * single factory is built once, even with concurrent callers.
     */
    private abstract static class SingletonHolder {
        private static final ConfigMetadataMemorySource_Factory instance = new ConfigMetadataMemorySource_Factory();
    }
}
