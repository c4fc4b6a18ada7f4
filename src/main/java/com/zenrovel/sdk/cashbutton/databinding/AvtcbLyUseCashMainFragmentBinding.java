/*
 * Binds the avtcb_ly_use_cash_main_fragment layout, which has two required children, a
 * HeaderBaseView and a GridLayout, under a LinearLayout root. inflate creates the tree and hands
 * its root to bind. bind finds both children by ID and builds the binding, or throws naming the
 * first one that is missing.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;

/**
 * View binding of avtcb_ly_use_cash_main_fragment.xml.
 */
public final class AvtcbLyUseCashMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBaseView avtCpUcmfHeader;

  /**
   * Grid container. Its cells are not bound here, so any cells are added or read by the code that
   * uses this binding.
   */
  @NonNull
  public final GridLayout avtCpUcmfLyGrid;

  private AvtcbLyUseCashMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull HeaderBaseView avtCpUcmfHeader, @NonNull GridLayout avtCpUcmfLyGrid) {
    this.rootView = rootView;
    this.avtCpUcmfHeader = avtCpUcmfHeader;
    this.avtCpUcmfLyGrid = avtCpUcmfLyGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyUseCashMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyUseCashMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_use_cash_main_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyUseCashMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If the header is missing, id still holds avt_cp_ucmf_header and the grid is never looked up.
    missingId: {
      id = R.id.avt_cp_ucmf_header;
      HeaderBaseView avtCpUcmfHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpUcmfHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ucmf_ly_grid;
      GridLayout avtCpUcmfLyGrid = ViewBindings.findChildViewById(rootView, id);
      if (avtCpUcmfLyGrid == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new AvtcbLyUseCashMainFragmentBinding((LinearLayout) rootView, avtCpUcmfHeader, avtCpUcmfLyGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
