/*
 * Binds the avtcb_ly_component_loading_message_dialog layout, keeping its icon ImageView and
 * description TextView as final fields beside the FrameLayout root. Both children are required, so
 * a binding exists only when every lookup in bind succeeds.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * 메시지가 있는 로딩 dialog 에 사용되는 레이아웃
 **/
public final class AvtcbLyComponentLoadingMessageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avtLyClmdImgIcon;

  @NonNull
  public final TextView avtLyClmdTvDescription;

  private AvtcbLyComponentLoadingMessageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avtLyClmdImgIcon, @NonNull TextView avtLyClmdTvDescription) {
    this.rootView = rootView;
    this.avtLyClmdImgIcon = avtLyClmdImgIcon;
    this.avtLyClmdTvDescription = avtLyClmdTvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentLoadingMessageDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentLoadingMessageDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching.
    // Attaching is done on the next line, so a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.avtcb_ly_component_loading_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentLoadingMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in sequence, and the first null breaks out of the block, skipping the
    // constructor. id always holds the last id tried. For example, if the icon is found but the
    // description is not, id is avt_ly_clmd_tv_description when the block exits, and the exception
    // names it.
    missingId: {
      id = R.id.avt_ly_clmd_img_icon;
      ImageView avtLyClmdImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtLyClmdImgIcon == null) {
        break missingId;
      }

      id = R.id.avt_ly_clmd_tv_description;
      TextView avtLyClmdTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtLyClmdTvDescription == null) {
        break missingId;
      }

      return new AvtcbLyComponentLoadingMessageDialogBinding((FrameLayout) rootView,
          avtLyClmdImgIcon, avtLyClmdTvDescription);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
