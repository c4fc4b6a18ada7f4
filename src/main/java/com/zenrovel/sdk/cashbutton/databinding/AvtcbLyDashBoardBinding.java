/*
 * Holds typed references to the views of the avtcb_ly_dash_board layout: a RelativeLayout root
 * with a drop zone, a drag zone wrapper, a cash button view and an overlay bubble tip. The inflate
 * overloads turn the layout resource into a view tree and pass it to bind. bind looks up each
 * required child by id and either builds the holder or throws. Once built, the fields and root are
 * fixed, so callers read views from the fields instead of searching again.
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

public final class AvtcbLyDashBoardBinding implements ViewBinding {
  public final RelativeLayout avtCpBaseDropZoneView;

  public final CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips;

  public final CashButtonView avtCpBaseOverlayCashButtonView;

  public final FrameLayout avtCpBaseWrapDragZone;

  public final ImageView avtCpIvDropZoneDelete;

  public final TextView avtCpTvDropZoneInfo;

  public final TextView avtCpTvDropZoneInfoDescription;

  private final RelativeLayout rootView;

  private AvtcbLyDashBoardBinding(RelativeLayout rootView,
      RelativeLayout avtCpBaseDropZoneView, CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips,
      CashButtonView avtCpBaseOverlayCashButtonView, FrameLayout avtCpBaseWrapDragZone,
      ImageView avtCpIvDropZoneDelete, TextView avtCpTvDropZoneInfo,
      TextView avtCpTvDropZoneInfoDescription) {
    this.rootView = rootView;
    this.avtCpBaseDropZoneView = avtCpBaseDropZoneView;
    this.avtCpBaseOverlayBubbletips = avtCpBaseOverlayBubbletips;
    this.avtCpBaseOverlayCashButtonView = avtCpBaseOverlayCashButtonView;
    this.avtCpBaseWrapDragZone = avtCpBaseWrapDragZone;
    this.avtCpIvDropZoneDelete = avtCpIvDropZoneDelete;
    this.avtCpTvDropZoneInfo = avtCpTvDropZoneInfo;
    this.avtCpTvDropZoneInfoDescription = avtCpTvDropZoneInfoDescription;
  }

  /**
   * Looks up the seven children in field order. id is reassigned before each lookup, so when one
   * returns null the break leaves id holding that view's id, and the code after the block names
   * it. For example, if the delete icon is absent, the first four lookups succeed, the exception
   * reports avt_cp_iv_drop_zone_delete, and later views are never searched. Each cast throws
   * ClassCastException if the layout gives that id a different view type.
   */
  @NonNull
  public static AvtcbLyDashBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_base_drop_zone_view;
      RelativeLayout avtCpBaseDropZoneView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseDropZoneView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_overlay_bubbletips;
      CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips = (CashButtonOverlayBubbleTips) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseOverlayBubbletips == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_overlay_cashButtonView;
      CashButtonView avtCpBaseOverlayCashButtonView = (CashButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseOverlayCashButtonView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_wrap_drag_zone;
      FrameLayout avtCpBaseWrapDragZone = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseWrapDragZone == null) {
        break missingId;
      }

      id = R.id.avt_cp_iv_drop_zone_delete;
      ImageView avtCpIvDropZoneDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpIvDropZoneDelete == null) {
        break missingId;
      }

      id = R.id.avt_cp_tv_drop_zone_info;
      TextView avtCpTvDropZoneInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvDropZoneInfo == null) {
        break missingId;
      }

      id = R.id.avt_cp_tv_drop_zone_info_description;
      TextView avtCpTvDropZoneInfoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvDropZoneInfoDescription == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The passed root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new AvtcbLyDashBoardBinding((RelativeLayout) rootView, avtCpBaseDropZoneView,
          avtCpBaseOverlayBubbletips, avtCpBaseOverlayCashButtonView, avtCpBaseWrapDragZone,
          avtCpIvDropZoneDelete, avtCpTvDropZoneInfo, avtCpTvDropZoneInfoDescription);
    }
    // Turns the numeric id into its resource name so the message names the view, and is reached
    // only through one of the breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root rather than the parent, which is
    // the view bind must search. When a parent is given, it still supplies the root's layout
    // params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.avtcb_ly_dash_board, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
