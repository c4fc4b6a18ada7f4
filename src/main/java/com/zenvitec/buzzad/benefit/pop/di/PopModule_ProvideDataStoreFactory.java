/*
 * Adapts PopModule.provideDataStore to the Dagger Factory interface. get reads a context and a
 * store name from its Providers on each call; the static helper is also called directly by
 * DaggerPopComponent, and both paths reject a null store.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PopModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final PopModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public PopModule_ProvideDataStoreFactory(PopModule module, Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public DataStore get() {
    // The store name comes from nameProvider, so stores differ only by the name it yields.
    return provideDataStore(module, contextProvider.get(), nameProvider.get());
  }

  public static PopModule_ProvideDataStoreFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> nameProvider) {
    return new PopModule_ProvideDataStoreFactory(module, contextProvider, nameProvider);
  }

  public static DataStore provideDataStore(PopModule instance, Context context, String name) {
    // Throws NullPointerException if the module returns null for this context and name.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(context, name));
  }
}
