/*
 * Binds the pay-confirmation screen layout: a transfer button, header, icon, linear banner,
 * completion container and two amount text views. The RelativeLayout root is kept both as rootView
 * and as the base-container field. bind checks each child in a fixed order and builds the object
 * only when all seven are present. inflate is the usual entry point and leads into bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyNaverPayConfirmActivityBinding implements ViewBinding {
   /**
    * Same object as avtCpNpcaLyBaseContainer; getRoot returns it.
    */
   private final RelativeLayout rootView;
   public final Button avtCpNpcaButtonTransfer;
   public final HeaderBaseView avtCpNpcaHeader;
   public final ImageView avtCpNpcaIvIcon;
   public final LinearBannerView avtCpNpcaLinearBannerView;
   public final RelativeLayout avtCpNpcaLyBaseContainer;
   public final LinearLayout avtCpNpcaLyCompleteContainer;
   public final TextView avtCpNpcaTvExchangeAmount;
   /**
    * Typed as AppCompatTextView, so the layout must provide a view of that class or the cast in
    * bind fails.
    */
   public final AppCompatTextView avtCpNpcaTvUseAmount;

   private AvtcbLyNaverPayConfirmActivityBinding(
           RelativeLayout rootView,
           Button avtCpNpcaButtonTransfer,
           HeaderBaseView avtCpNpcaHeader,
           ImageView avtCpNpcaIvIcon,
           LinearBannerView avtCpNpcaLinearBannerView,
           RelativeLayout avtCpNpcaLyBaseContainer,
           LinearLayout avtCpNpcaLyCompleteContainer,
           TextView avtCpNpcaTvExchangeAmount,
           AppCompatTextView avtCpNpcaTvUseAmount
   ) {
      this.rootView = rootView;
      this.avtCpNpcaButtonTransfer = avtCpNpcaButtonTransfer;
      this.avtCpNpcaHeader = avtCpNpcaHeader;
      this.avtCpNpcaIvIcon = avtCpNpcaIvIcon;
      this.avtCpNpcaLinearBannerView = avtCpNpcaLinearBannerView;
      this.avtCpNpcaLyBaseContainer = avtCpNpcaLyBaseContainer;
      this.avtCpNpcaLyCompleteContainer = avtCpNpcaLyCompleteContainer;
      this.avtCpNpcaTvExchangeAmount = avtCpNpcaTvExchangeAmount;
      this.avtCpNpcaTvUseAmount = avtCpNpcaTvUseAmount;
   }

   /**
    * Seven lookups run in sequence, and id is reassigned before each one. When a lookup returns
    * null, the throw below reports that child's resource name. For example, it reports
    * R.id.avtCpNpcaTvExchangeAmount if the exchange-amount text is absent after the earlier
    * children were found.
    */
   public static AvtcbLyNaverPayConfirmActivityBinding bind(View view) {
      int id = R.id.avtCpNpcaButtonTransfer;
      Button transferButton = (Button)ViewBindings.findChildViewById(view, id);
      if (transferButton != null) {
         id = R.id.avtCpNpcaHeader;
         HeaderBaseView header = (HeaderBaseView)ViewBindings.findChildViewById(view, id);
         if (header != null) {
            id = R.id.avtCpNpcaIvIcon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (icon != null) {
               id = R.id.avtCpNpcaLinearBannerView;
               LinearBannerView bannerView = (LinearBannerView)ViewBindings.findChildViewById(view, id);
               if (bannerView != null) {
                  // The root doubles as the base container. This cast runs before the last three
                  // lookups, so a root that is not a RelativeLayout raises ClassCastException even
                  // if those children exist.
                  RelativeLayout baseContainer = (RelativeLayout)view;
                  id = R.id.avtCpNpcaLyCompleteContainer;
                  LinearLayout completeContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (completeContainer != null) {
                     id = R.id.avtCpNpcaTvExchangeAmount;
                     TextView exchangeAmount = (TextView)ViewBindings.findChildViewById(view, id);
                     if (exchangeAmount != null) {
                        id = R.id.avtCpNpcaTvUseAmount;
                        AppCompatTextView useAmount = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (useAmount != null) {
                           // baseContainer is passed twice, filling both rootView and
                           // avtCpNpcaLyBaseContainer with the same object.
                           return new AvtcbLyNaverPayConfirmActivityBinding(baseContainer, transferButton, header, icon, bannerView, baseContainer, completeContainer, exchangeAmount, useAmount);
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached with id still set to the ID whose lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AvtcbLyNaverPayConfirmActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching so parent only supplies layout parameters. It then adds the view
    * itself when attachToParent is true, which requires a non-null parent.
    */
   public static AvtcbLyNaverPayConfirmActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_naver_pay_confirm_activity, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
