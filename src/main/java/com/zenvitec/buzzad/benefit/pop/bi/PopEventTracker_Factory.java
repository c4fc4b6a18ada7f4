/*
 * Creates PopEventTracker objects from a provider of a unit ID string and a provider of an
 * attribute map builder. get() resolves both providers on each call and hands the results to
 * newInstance. create() only wraps the providers.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopEventTracker_Factory implements Factory<PopEventTracker> {
  private final Provider<String> stringProvider;

  private final Provider<AttributeMapBuilder> attributeMapBuilderProvider;

  public PopEventTracker_Factory(Provider<String> stringProvider,
      Provider<AttributeMapBuilder> attributeMapBuilderProvider) {
    this.stringProvider = stringProvider;
    this.attributeMapBuilderProvider = attributeMapBuilderProvider;
  }

  @Override
  public PopEventTracker get() {
    return newInstance(stringProvider.get(), attributeMapBuilderProvider.get());
  }

  public static PopEventTracker_Factory create(Provider<String> stringProvider,
      Provider<AttributeMapBuilder> attributeMapBuilderProvider) {
    return new PopEventTracker_Factory(stringProvider, attributeMapBuilderProvider);
  }

  /**
   * The builder is typed by the AttributeMapBuilder interface, so this accepts any implementation,
   * not only the no-argument implementation class.
   */
  public static PopEventTracker newInstance(String unitId,
      AttributeMapBuilder attributeMapBuilder) {
    return new PopEventTracker(unitId, attributeMapBuilder);
  }
}
