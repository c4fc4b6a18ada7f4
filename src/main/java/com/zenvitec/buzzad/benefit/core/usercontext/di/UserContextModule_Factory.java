/*
 * Factory that builds a UserContextModule from a Context provider.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserContextModule_Factory implements Factory<UserContextModule> {
  private final Provider contextProvider;

  public UserContextModule_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserContextModule get() {
    // Asks the provider for a Context on every call and returns a new module each time, so this
    // factory never shares modules.
    return newInstance((android.content.Context) contextProvider.get());
  }

  public static UserContextModule_Factory create(Provider contextProvider) {
    return new UserContextModule_Factory(contextProvider);
  }

  public static UserContextModule newInstance(android.content.Context context) {
    return new UserContextModule(context);
  }
}
