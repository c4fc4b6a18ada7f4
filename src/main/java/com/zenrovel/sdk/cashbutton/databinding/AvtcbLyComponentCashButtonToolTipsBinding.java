/*
 * Binds the bubble-tooltip layout to typed fields, so callers reach its body, close icon, message
 * text and pointer without doing their own lookups. Both inflate overloads end in bind. bind
 * resolves each child by id in a fixed order and returns a fully populated instance, or it throws
 * an exception that names the first id it could not find. The root RelativeLayout is exposed
 * twice: through getRoot and through the bubble field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentCashButtonToolTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout avtCpBaseBubbleTipsBody;

  @NonNull
  public final ImageView avtCpBaseIvBubbleTipsClose;

  @NonNull
  public final TextView avtCpBaseIvBubbleTipsMessage;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching the children.
   */
  @NonNull
  public final RelativeLayout avtCpBaseLyBubbleTips;

  @NonNull
  public final ImageView avtCpBaseTooltipsPointer;

  private AvtcbLyComponentCashButtonToolTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout avtCpBaseBubbleTipsBody, @NonNull ImageView avtCpBaseIvBubbleTipsClose,
      @NonNull TextView avtCpBaseIvBubbleTipsMessage, @NonNull RelativeLayout avtCpBaseLyBubbleTips,
      @NonNull ImageView avtCpBaseTooltipsPointer) {
    this.rootView = rootView;
    this.avtCpBaseBubbleTipsBody = avtCpBaseBubbleTipsBody;
    this.avtCpBaseIvBubbleTipsClose = avtCpBaseIvBubbleTipsClose;
    this.avtCpBaseIvBubbleTipsMessage = avtCpBaseIvBubbleTipsMessage;
    this.avtCpBaseLyBubbleTips = avtCpBaseLyBubbleTips;
    this.avtCpBaseTooltipsPointer = avtCpBaseTooltipsPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashButtonToolTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashButtonToolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while keeping attach false
    // makes inflate return the layout's own top view, which bind needs, rather than parent.
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cash_button_tool_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashButtonToolTipsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, so the code
    // after the block reports the exact view that was absent.
    missingId: {
      id = R.id.avt_cp_base_bubble_tips_body;
      LinearLayout avtCpBaseBubbleTipsBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseBubbleTipsBody == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_bubble_tips_close;
      ImageView avtCpBaseIvBubbleTipsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_bubble_tips_message;
      TextView avtCpBaseIvBubbleTipsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvBubbleTipsMessage == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById searches only beneath the root and
      // would not match the root's own id. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout avtCpBaseLyBubbleTips = (RelativeLayout) rootView;

      id = R.id.avt_cp_base_tooltips_pointer;
      ImageView avtCpBaseTooltipsPointer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseTooltipsPointer == null) {
        break missingId;
      }

      return new AvtcbLyComponentCashButtonToolTipsBinding((RelativeLayout) rootView,
          avtCpBaseBubbleTipsBody, avtCpBaseIvBubbleTipsClose, avtCpBaseIvBubbleTipsMessage,
          avtCpBaseLyBubbleTips, avtCpBaseTooltipsPointer);
    }
    // Example: if the close icon is absent, id still holds avt_cp_base_iv_bubble_tips_close when
    // the block is left, and getResourceName turns it into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
