/*
 * Binds the purchase-content row: a LinearLayout root with an image, an amount label, name, shop
 * and category texts, and two inner LinearLayout wrappers. The inflate overloads create the tree
 * from the row layout and pass it to bind, which resolves all seven children in a fixed order and
 * either returns a binding holding them or throws for the first one missing. Callers then reach
 * every child through public final fields that stay fixed for the binding's lifetime.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowPurchaseContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpLrpclIvImage;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout must declare that class or a
   * subclass at this id, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView avtCpLrpclTvAmount;

  @NonNull
  public final TextView avtCpLrpclTvCategoryName;

  @NonNull
  public final TextView avtCpLrpclTvName;

  @NonNull
  public final TextView avtCpLrpclTvShop;

  @NonNull
  public final LinearLayout avtCpLrpclWrapCategory;

  @NonNull
  public final LinearLayout avtCpLrpclWrapContent;

  private AvtcbLyListRowPurchaseContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpLrpclIvImage, @NonNull AppCompatTextView avtCpLrpclTvAmount,
      @NonNull TextView avtCpLrpclTvCategoryName, @NonNull TextView avtCpLrpclTvName,
      @NonNull TextView avtCpLrpclTvShop, @NonNull LinearLayout avtCpLrpclWrapCategory,
      @NonNull LinearLayout avtCpLrpclWrapContent) {
    this.rootView = rootView;
    this.avtCpLrpclIvImage = avtCpLrpclIvImage;
    this.avtCpLrpclTvAmount = avtCpLrpclTvAmount;
    this.avtCpLrpclTvCategoryName = avtCpLrpclTvCategoryName;
    this.avtCpLrpclTvName = avtCpLrpclTvName;
    this.avtCpLrpclTvShop = avtCpLrpclTvShop;
    this.avtCpLrpclWrapCategory = avtCpLrpclWrapCategory;
    this.avtCpLrpclWrapContent = avtCpLrpclWrapContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowPurchaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowPurchaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_purchase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowPurchaseContentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found; for example, if the image is found but the amount label is absent, the error names
    // the amount id and the five later lookups never run.
    int id;
    // The labeled block gives every null check one exit: a break skips the return below and falls
    // through to the error path after the block.
    missingId: {
      id = R.id.avt_cp_lrpcl_iv_image;
      ImageView avtCpLrpclIvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclIvImage == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_amount;
      AppCompatTextView avtCpLrpclTvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvAmount == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_category_name;
      TextView avtCpLrpclTvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvCategoryName == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_name;
      TextView avtCpLrpclTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvName == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_shop;
      TextView avtCpLrpclTvShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvShop == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_wrap_category;
      LinearLayout avtCpLrpclWrapCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclWrapCategory == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_wrap_content;
      LinearLayout avtCpLrpclWrapContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclWrapContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the new binding is
      // non-null; the root cast requires a LinearLayout root.
      return new AvtcbLyListRowPurchaseContentBinding((LinearLayout) rootView, avtCpLrpclIvImage,
          avtCpLrpclTvAmount, avtCpLrpclTvCategoryName, avtCpLrpclTvName, avtCpLrpclTvShop,
          avtCpLrpclWrapCategory, avtCpLrpclWrapContent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; an id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
