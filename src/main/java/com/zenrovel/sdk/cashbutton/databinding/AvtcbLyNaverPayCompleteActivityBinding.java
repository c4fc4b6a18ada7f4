/*
 * Binds the pay-completion screen layout, exposing the move button, small header, linear banner
 * and completion container as typed fields on top of a RelativeLayout root. inflate builds the
 * hierarchy and hands it to bind, which fills every field or throws, so an instance never carries
 * a null view.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyNaverPayCompleteActivityBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final Button avtCpNpcaButtonMove;
   public final HeaderSmallView avtCpNpcaHeader;
   public final LinearBannerView avtCpNpcaLinearBannerView;
   public final LinearLayout avtCpNpcaLyCompleteContainer;

   private AvtcbLyNaverPayCompleteActivityBinding(
           RelativeLayout rootView, Button avtCpNpcaButtonMove, HeaderSmallView avtCpNpcaHeader, LinearBannerView avtCpNpcaLinearBannerView, LinearLayout avtCpNpcaLyCompleteContainer
   ) {
      this.rootView = rootView;
      this.avtCpNpcaButtonMove = avtCpNpcaButtonMove;
      this.avtCpNpcaHeader = avtCpNpcaHeader;
      this.avtCpNpcaLinearBannerView = avtCpNpcaLinearBannerView;
      this.avtCpNpcaLyCompleteContainer = avtCpNpcaLyCompleteContainer;
   }

   /**
    * id is overwritten before each lookup, so when a child is missing the throw below reports that
    * child. For example, a layout without the banner fails with the resource name of
    * R.id.avtCpNpcaLinearBannerView. The root is cast to RelativeLayout only after all four
    * children are found.
    */
   public static AvtcbLyNaverPayCompleteActivityBinding bind(View view) {
      int id = R.id.avtCpNpcaButtonMove;
      Button moveButton = (Button)ViewBindings.findChildViewById(view, id);
      if (moveButton != null) {
         id = R.id.avtCpNpcaHeader;
         HeaderSmallView header = (HeaderSmallView)ViewBindings.findChildViewById(view, id);
         if (header != null) {
            id = R.id.avtCpNpcaLinearBannerView;
            LinearBannerView bannerView = (LinearBannerView)ViewBindings.findChildViewById(view, id);
            if (bannerView != null) {
               id = R.id.avtCpNpcaLyCompleteContainer;
               LinearLayout completeContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if (completeContainer != null) {
                  return new AvtcbLyNaverPayCompleteActivityBinding((RelativeLayout)view, moveButton, header, bannerView, completeContainer);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Passes a null parent, so the root is inflated detached and without container layout
    * parameters.
    */
   public static AvtcbLyNaverPayCompleteActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToRoot is always false, so the inflater only borrows the parent's layout parameters.
    * Attaching happens through addView when it is requested, and that needs a non-null parent.
    */
   public static AvtcbLyNaverPayCompleteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_naver_pay_complete_activity, parent, false);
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
