/*
 * Sets the single viewModelFactory field on an existing ExternalAuthFragment. On every call,
 * injectMembers fetches a ViewModelFactory from the stored Provider and passes it to the static
 * setter, which assigns the field directly.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.MembersInjector;

public final class ExternalAuthFragment_MembersInjector implements MembersInjector<ExternalAuthFragment> {
  private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

  public ExternalAuthFragment_MembersInjector(
      javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExternalAuthFragment> create(
      javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ExternalAuthFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExternalAuthFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ExternalAuthFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment with no null check means the field must stay non-private within this
    // package, and a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
