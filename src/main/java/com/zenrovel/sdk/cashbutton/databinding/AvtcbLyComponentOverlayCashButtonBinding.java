/*
 * Binds the avtcb_ly_component_overlay_cash_button layout, giving typed access to several views
 * under a RelativeLayout root: a CashButtonView, a CashButtonOverlayBubbleTips view, a drag-zone
 * FrameLayout, and a drop-zone RelativeLayout with a delete ImageView and two info TextViews.
 * inflate builds the tree and passes it to bind. bind checks the seven ids one after another and
 * throws, naming the first absent one. CashButtonView and CashButtonOverlayBubbleTips come from
 * the core.widget package, so the layout must use those classes or their subclasses for their ids.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.tooltip.CashButtonOverlayBubbleTips;

/**
 * 캐시버튼을 오버레이 했을 때 사용되는 레이아웃
 **/
public final class AvtcbLyComponentOverlayCashButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avtCpBaseDropZoneView;

  @NonNull
  public final CashButtonOverlayBubbleTips avtCpBaseOverlayBubbleTip;

  @NonNull
  public final CashButtonView avtCpBaseOverlayCashButtonView;

  @NonNull
  public final FrameLayout avtCpBaseWrapDragZone;

  @NonNull
  public final ImageView avtCpIvDropZoneDelete;

  @NonNull
  public final TextView avtCpTvDropZoneInfo;

  @NonNull
  public final TextView avtCpTvDropZoneInfoDescription;

  /**
   * Private, so bind is the only caller and every field is known to be non-null. Parameters follow
   * the same order as bind's lookups.
   */
  private AvtcbLyComponentOverlayCashButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avtCpBaseDropZoneView,
      @NonNull CashButtonOverlayBubbleTips avtCpBaseOverlayBubbleTip,
      @NonNull CashButtonView avtCpBaseOverlayCashButtonView,
      @NonNull FrameLayout avtCpBaseWrapDragZone, @NonNull ImageView avtCpIvDropZoneDelete,
      @NonNull TextView avtCpTvDropZoneInfo, @NonNull TextView avtCpTvDropZoneInfoDescription) {
    this.rootView = rootView;
    this.avtCpBaseDropZoneView = avtCpBaseDropZoneView;
    this.avtCpBaseOverlayBubbleTip = avtCpBaseOverlayBubbleTip;
    this.avtCpBaseOverlayCashButtonView = avtCpBaseOverlayCashButtonView;
    this.avtCpBaseWrapDragZone = avtCpBaseWrapDragZone;
    this.avtCpIvDropZoneDelete = avtCpIvDropZoneDelete;
    this.avtCpTvDropZoneInfo = avtCpTvDropZoneInfo;
    this.avtCpTvDropZoneInfoDescription = avtCpTvDropZoneInfoDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentOverlayCashButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentOverlayCashButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below. So a true
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.avtcb_ly_component_overlay_cash_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentOverlayCashButtonBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported. For example, if the CashButtonView is missing, id is
    // avt_cp_base_overlay_cashButtonView when the block exits. The remaining four lookups are
    // skipped, and the message ends with that id's full resource name.
    missingId: {
      id = R.id.avt_cp_base_drop_zone_view;
      RelativeLayout avtCpBaseDropZoneView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseDropZoneView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_overlay_bubble_tip;
      // The result is typed by this local, so a view with this id that is not a
      // CashButtonOverlayBubbleTips throws ClassCastException here rather than failing the null
      // check.
      CashButtonOverlayBubbleTips avtCpBaseOverlayBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseOverlayBubbleTip == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_overlay_cashButtonView;
      CashButtonView avtCpBaseOverlayCashButtonView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseOverlayCashButtonView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_wrap_drag_zone;
      FrameLayout avtCpBaseWrapDragZone = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseWrapDragZone == null) {
        break missingId;
      }

      id = R.id.avt_cp_iv_drop_zone_delete;
      ImageView avtCpIvDropZoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (avtCpIvDropZoneDelete == null) {
        break missingId;
      }

      id = R.id.avt_cp_tv_drop_zone_info;
      TextView avtCpTvDropZoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvDropZoneInfo == null) {
        break missingId;
      }

      id = R.id.avt_cp_tv_drop_zone_info_description;
      TextView avtCpTvDropZoneInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvDropZoneInfoDescription == null) {
        break missingId;
      }

      return new AvtcbLyComponentOverlayCashButtonBinding((RelativeLayout) rootView,
          avtCpBaseDropZoneView, avtCpBaseOverlayBubbleTip, avtCpBaseOverlayCashButtonView,
          avtCpBaseWrapDragZone, avtCpIvDropZoneDelete, avtCpTvDropZoneInfo,
          avtCpTvDropZoneInfoDescription);
    }
    // Reached only through a break. id still holds the failed lookup's id, which getResourceName
    // turns into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
