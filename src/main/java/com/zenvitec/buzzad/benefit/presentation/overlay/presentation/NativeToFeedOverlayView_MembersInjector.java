/*
 * Fills an already constructed overlay view with its unit id, its view model and a navigator.
 * injectMembers resolves each provider in turn and hands the value to a static helper, so the same
 * helpers can be called on their own to set a single member. Two members are written directly as
 * fields and the navigator goes through the view's setter.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation;

import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeToFeedOverlayView_MembersInjector
    implements MembersInjector<NativeToFeedOverlayView> {
  private final Provider<String> unitIdProvider;

  private final Provider<NativeToFeedOverlayViewModel> viewModelProvider;

  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeToFeedOverlayView_MembersInjector(Provider<String> unitIdProvider,
      Provider<NativeToFeedOverlayViewModel> viewModelProvider,
      Provider<BuzzAdNavigator> navigatorProvider) {
    this.unitIdProvider = unitIdProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NativeToFeedOverlayView> create(Provider<String> unitIdProvider,
      Provider<NativeToFeedOverlayViewModel> viewModelProvider,
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new NativeToFeedOverlayView_MembersInjector(unitIdProvider, viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(NativeToFeedOverlayView instance) {
    // The unit id is set before the view model is requested, and each provider is queried only at
    // injection time, so injecting two views may give them different view model instances.
    injectNativeUnitId(instance, unitIdProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSetBuzzAdNavigator$buzzad_benefit_native_release(instance, navigatorProvider.get());
  }

  /**
   * The qualifier annotation marks which String binding this member expects.
   */
  @NativeUnitId
  public static void injectNativeUnitId(NativeToFeedOverlayView instance, String nativeUnitId) {
    // Writing the field directly means nativeUnitId must remain visible to this package.
    instance.nativeUnitId = nativeUnitId;
  }

  public static void injectViewModel(NativeToFeedOverlayView instance,
      NativeToFeedOverlayViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The suffixed name mirrors the view's setter name exactly; renaming that setter would leave
   * this call pointing at a method that no longer exists.
   */
  public static void injectSetBuzzAdNavigator$buzzad_benefit_native_release(NativeToFeedOverlayView instance,
      BuzzAdNavigator buzzAdNavigator) {
    instance.setBuzzAdNavigator$buzzad_benefit_native_release(buzzAdNavigator);
  }
}
