/*
 * Wraps a list row layout whose root is itself a NativeAdView and exposes that root under two
 * names. Both inflate overloads end in bind, which checks for null and casts the root, with no
 * child lookups.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class AvtcbLyListRowAdNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView avtCpCbnlLyNative;

  private AvtcbLyListRowAdNativeLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView avtCpCbnlLyNative) {
    this.rootView = rootView;
    this.avtCpCbnlLyNative = avtCpCbnlLyNative;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_ad_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowAdNativeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the named view, so avtCpCbnlLyNative and rootView are the same object; a root of
    // any other type fails here with ClassCastException.
    NativeAdView avtCpCbnlLyNative = (NativeAdView) rootView;

    return new AvtcbLyListRowAdNativeLayoutBinding((NativeAdView) rootView, avtCpCbnlLyNative);
  }
}
