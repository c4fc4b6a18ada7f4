/*
 * Binds the views of layout avtcb_ly_exchange_main_activity to typed final fields so callers can
 * read them without their own lookups. Callers either call inflate, which builds the view tree and
 * passes it to bind, or call bind on a tree they already inflated. Both paths end in the private
 * constructor, the only place the fields are set. bind needs all four child views to be present
 * and the root to be a RelativeLayout, and otherwise throws instead of returning a partly filled
 * object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyExchangeMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComplexListView avtCpEmaExchangeItemList;

  @NonNull
  public final HeaderSmallView avtCpEmaHeader;

  @NonNull
  public final LinearBannerView avtCpEmaLinearBannerView;

  @NonNull
  public final TextView avtCpEmaTitle;

  private AvtcbLyExchangeMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ComplexListView avtCpEmaExchangeItemList, @NonNull HeaderSmallView avtCpEmaHeader,
      @NonNull LinearBannerView avtCpEmaLinearBannerView, @NonNull TextView avtCpEmaTitle) {
    this.rootView = rootView;
    this.avtCpEmaExchangeItemList = avtCpEmaExchangeItemList;
    this.avtCpEmaHeader = avtCpEmaHeader;
    this.avtCpEmaLinearBannerView = avtCpEmaLinearBannerView;
    this.avtCpEmaTitle = avtCpEmaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyExchangeMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent creates layout params for the root,
    // and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyExchangeMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so attachToParent true needs a non-null parent or
    // the addView call fails.
    View root = inflater.inflate(R.layout.avtcb_ly_exchange_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyExchangeMainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avt_cp_ema_exchange_item_list;
      ComplexListView avtCpEmaExchangeItemList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpEmaExchangeItemList == null) {
        break missingId;
      }

      id = R.id.avt_cp_ema_header;
      HeaderSmallView avtCpEmaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpEmaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ema_linearBannerView;
      LinearBannerView avtCpEmaLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpEmaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_ema_title;
      TextView avtCpEmaTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpEmaTitle == null) {
        break missingId;
      }

      return new AvtcbLyExchangeMainActivityBinding((RelativeLayout) rootView,
          avtCpEmaExchangeItemList, avtCpEmaHeader, avtCpEmaLinearBannerView, avtCpEmaTitle);
    }
    // This is reached only through a break, so id holds the first ID whose lookup returned null.
    // If the list is found but the header is missing, id is R.id.avt_cp_ema_header, and its
    // resource name, in package:type/entry form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
