/*
 * Dagger factory holding one SharedPreferences provider. get() asks it each time and wraps the
 * result in a new data source, so sharing depends on that provider. newInstance takes preferences
 * directly.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPolicyLocalDataSource_Factory implements Factory<PrivacyPolicyLocalDataSource> {
  private final Provider sharedPreferencesProvider;

  public PrivacyPolicyLocalDataSource_Factory(Provider sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrivacyPolicyLocalDataSource get() {
    return newInstance((SharedPreferences) sharedPreferencesProvider.get());
  }

  public static PrivacyPolicyLocalDataSource_Factory create(Provider sharedPreferencesProvider) {
    return new PrivacyPolicyLocalDataSource_Factory(sharedPreferencesProvider);
  }

  public static PrivacyPolicyLocalDataSource newInstance(SharedPreferences sharedPreferences) {
    return new PrivacyPolicyLocalDataSource(sharedPreferences);
  }
}
