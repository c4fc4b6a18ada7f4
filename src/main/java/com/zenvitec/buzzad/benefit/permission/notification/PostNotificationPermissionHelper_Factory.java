/*
 * Dagger factory that builds PostNotificationPermissionHelper from a context, a preference store
 * and a BuzzPermission, each supplied through its own Provider. get resolves all three providers
 * on every call and passes them to newInstance, so each call constructs a new helper. create wraps
 * the providers into a factory, and newInstance serves callers that already hold the three
 * dependencies.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.Context;

import com.zenvitec.permission.BuzzPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostNotificationPermissionHelper_Factory implements Factory<PostNotificationPermissionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PostNotificationPreferenceStore> storeProvider;

  private final Provider<BuzzPermission> permissionProvider;

  public PostNotificationPermissionHelper_Factory(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> storeProvider,
      Provider<BuzzPermission> permissionProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public PostNotificationPermissionHelper get() {
    // Arguments are fetched in constructor order: context, then store, then permission.
    return newInstance(contextProvider.get(), storeProvider.get(), permissionProvider.get());
  }

  public static PostNotificationPermissionHelper_Factory create(
      Provider<Context> contextProvider, Provider<PostNotificationPreferenceStore> storeProvider,
      Provider<BuzzPermission> permissionProvider) {
    return new PostNotificationPermissionHelper_Factory(contextProvider, storeProvider, permissionProvider);
  }

  public static PostNotificationPermissionHelper newInstance(Context context,
      PostNotificationPreferenceStore store, BuzzPermission permission) {
    return new PostNotificationPermissionHelper(context, store, permission);
  }
}
