/*
 * Binds the dashboard bubble tooltip layout: a LinearLayout root with close, left arrow, message
 * and right arrow children. inflate produces the tree and calls bind, which requires the four
 * children in that order and raises a NullPointerException naming the first missing one. The root
 * is exposed twice, through getRoot and through avtCpBaseLyBubbleTips.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentDashBoardBubbleToolTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avtCpBaseIvBubbleTipsClose;

  public final ImageView avtCpBaseIvBubbleTipsLeftArrow;

  /**
   * bind casts this lookup to TextView, so a view of another type under that id fails with
   * ClassCastException.
   */
  public final TextView avtCpBaseIvBubbleTipsMessage;

  public final ImageView avtCpBaseIvBubbleTipsRightArrow;

  /**
   * Refers to the same LinearLayout as rootView; it is assigned from the root, not found by id.
   */
  public final LinearLayout avtCpBaseLyBubbleTips;

  private AvtcbLyComponentDashBoardBubbleToolTipsBinding(LinearLayout rootView,
      ImageView avtCpBaseIvBubbleTipsClose, ImageView avtCpBaseIvBubbleTipsLeftArrow,
      TextView avtCpBaseIvBubbleTipsMessage, ImageView avtCpBaseIvBubbleTipsRightArrow,
      LinearLayout avtCpBaseLyBubbleTips) {
    this.rootView = rootView;
    this.avtCpBaseIvBubbleTipsClose = avtCpBaseIvBubbleTipsClose;
    this.avtCpBaseIvBubbleTipsLeftArrow = avtCpBaseIvBubbleTipsLeftArrow;
    this.avtCpBaseIvBubbleTipsMessage = avtCpBaseIvBubbleTipsMessage;
    this.avtCpBaseIvBubbleTipsRightArrow = avtCpBaseIvBubbleTipsRightArrow;
    this.avtCpBaseLyBubbleTips = avtCpBaseLyBubbleTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentDashBoardBubbleToolTipsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens by hand after inflating with attachToRoot false, so bind receives the
   * inflated root rather than the parent. parent must be non-null when attachToParent is true.
   */
  public static AvtcbLyComponentDashBoardBubbleToolTipsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_dash_board_bubble_tool_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentDashBoardBubbleToolTipsBinding bind(View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avt_cp_base_iv_bubble_tips_close;
      ImageView avtCpBaseIvBubbleTipsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_bubble_tips_left_arrow;
      ImageView avtCpBaseIvBubbleTipsLeftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsLeftArrow == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_bubble_tips_message;
      TextView avtCpBaseIvBubbleTipsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_bubble_tips_right_arrow;
      ImageView avtCpBaseIvBubbleTipsRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsRightArrow == null) {
        break missingId;
      }

      // Reached only after all four lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here. The root is reused as the container field.
      LinearLayout avtCpBaseLyBubbleTips = (LinearLayout) rootView;

      return new AvtcbLyComponentDashBoardBubbleToolTipsBinding((LinearLayout) rootView,
          avtCpBaseIvBubbleTipsClose, avtCpBaseIvBubbleTipsLeftArrow, avtCpBaseIvBubbleTipsMessage,
          avtCpBaseIvBubbleTipsRightArrow, avtCpBaseLyBubbleTips);
    }
    // If the message view is missing, the two image lookups pass, id holds
    // R.id.avt_cp_base_iv_bubble_tips_message, and the right arrow is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
