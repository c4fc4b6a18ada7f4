/*
 * Binds the cash-button layout inside a FrameLayout to typed fields: coin, cover frame and hole
 * images plus a coin text view. inflate builds the layout and delegates to bind, which fetches
 * each child by id and casts it. bind returns a complete binding only when every child is found,
 * and otherwise throws naming the absent id. The root frame appears both as getRoot and as a
 * public field.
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

public final class AvtcbLyComponentCashpopCashbuttonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avtCpCcclCashbuttonCoin;

  @NonNull
  public final ImageView avtCpCcclCashbuttonCoverFrame;

  @NonNull
  public final ImageView avtCpCcclCashbuttonHole;

  /**
   * Always the same object as rootView; bind fills it from the root by casting, not by an id
   * search.
   */
  @NonNull
  public final FrameLayout avtCpCcclCashpopCashButtonFrame;

  @NonNull
  public final TextView avtCpCcclTvCoin;

  private AvtcbLyComponentCashpopCashbuttonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avtCpCcclCashbuttonCoin, @NonNull ImageView avtCpCcclCashbuttonCoverFrame,
      @NonNull ImageView avtCpCcclCashbuttonHole,
      @NonNull FrameLayout avtCpCcclCashpopCashButtonFrame, @NonNull TextView avtCpCcclTvCoin) {
    this.rootView = rootView;
    this.avtCpCcclCashbuttonCoin = avtCpCcclCashbuttonCoin;
    this.avtCpCcclCashbuttonCoverFrame = avtCpCcclCashbuttonCoverFrame;
    this.avtCpCcclCashbuttonHole = avtCpCcclCashbuttonHole;
    this.avtCpCcclCashpopCashButtonFrame = avtCpCcclCashpopCashButtonFrame;
    this.avtCpCcclTvCoin = avtCpCcclTvCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopCashbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCashbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top FrameLayout, while parent still
    // contributes layout params. A true attachToParent requires a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_cashbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCashbuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run coin, cover frame, hole, then text. A missing view leaves the block at once,
      // with id naming it.
      id = R.id.avt_cp_cccl_cashbutton_coin;
      ImageView avtCpCcclCashbuttonCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcclCashbuttonCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_cccl_cashbutton_cover_frame;
      ImageView avtCpCcclCashbuttonCoverFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcclCashbuttonCoverFrame == null) {
        break missingId;
      }

      id = R.id.avt_cp_cccl_cashbutton_hole;
      ImageView avtCpCcclCashbuttonHole = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcclCashbuttonHole == null) {
        break missingId;
      }

      // The root is taken as-is because findChildViewById only searches descendants and cannot
      // return the root for its own id.
      FrameLayout avtCpCcclCashpopCashButtonFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_cccl_tv_coin;
      TextView avtCpCcclTvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcclTvCoin == null) {
        break missingId;
      }

      return new AvtcbLyComponentCashpopCashbuttonBinding((FrameLayout) rootView,
          avtCpCcclCashbuttonCoin, avtCpCcclCashbuttonCoverFrame, avtCpCcclCashbuttonHole,
          avtCpCcclCashpopCashButtonFrame, avtCpCcclTvCoin);
    }
    // Example: if avt_cp_cccl_tv_coin is absent, the three image lookups succeed, the text lookup
    // breaks out, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
