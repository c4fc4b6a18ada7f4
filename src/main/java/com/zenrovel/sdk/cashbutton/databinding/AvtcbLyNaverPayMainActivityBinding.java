/*
 * Binds the pay main screen layout: a small header, a linear banner, a product item list, and an
 * inspection popup container with its text and close label, all under a RelativeLayout root. bind
 * resolves the six children in order and throws on the first one it cannot find. The two inflate
 * overloads inflate the layout and hand the result to bind, so every path to an instance goes
 * through the same checks.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyNaverPayMainActivityBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final HeaderSmallView avtCpNpmaHeader;
   public final TextView avtCpNpmaIvInspectText;
   public final LinearBannerView avtCpNpmaLinearBannerView;
   /**
    * Container for the inspection popup; its text and close label are bound as separate fields.
    */
   public final FrameLayout avtCpNpmaLyInspectPopupContainer;
   public final ComplexListView avtCpNpmaProductItemList;
   public final TextView avtCpNpmaTvInspectClose;

   private AvtcbLyNaverPayMainActivityBinding(
           RelativeLayout rootView,
           HeaderSmallView avtCpNpmaHeader,
           TextView avtCpNpmaIvInspectText,
           LinearBannerView avtCpNpmaLinearBannerView,
           FrameLayout avtCpNpmaLyInspectPopupContainer,
           ComplexListView avtCpNpmaProductItemList,
           TextView avtCpNpmaTvInspectClose
   ) {
      this.rootView = rootView;
      this.avtCpNpmaHeader = avtCpNpmaHeader;
      this.avtCpNpmaIvInspectText = avtCpNpmaIvInspectText;
      this.avtCpNpmaLinearBannerView = avtCpNpmaLinearBannerView;
      this.avtCpNpmaLyInspectPopupContainer = avtCpNpmaLyInspectPopupContainer;
      this.avtCpNpmaProductItemList = avtCpNpmaProductItemList;
      this.avtCpNpmaTvInspectClose = avtCpNpmaTvInspectClose;
   }

   /**
    * Each lookup stores its ID in id before searching, so the final throw names the child that was
    * missing. For example, with no product list in the layout, the message carries the resource
    * name of R.id.avtCpNpmaProductItemList. The root is cast to RelativeLayout only after all six
    * children are found, so a wrong root type surfaces as ClassCastException.
    */
   public static AvtcbLyNaverPayMainActivityBinding bind(View view) {
      int id = R.id.avtCpNpmaHeader;
      HeaderSmallView header = (HeaderSmallView)ViewBindings.findChildViewById(view, id);
      if (header != null) {
         id = R.id.avtCpNpmaIvInspectText;
         TextView inspectText = (TextView)ViewBindings.findChildViewById(view, id);
         if (inspectText != null) {
            id = R.id.avtCpNpmaLinearBannerView;
            LinearBannerView bannerView = (LinearBannerView)ViewBindings.findChildViewById(view, id);
            if (bannerView != null) {
               id = R.id.avtCpNpmaLyInspectPopupContainer;
               FrameLayout inspectPopupContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
               if (inspectPopupContainer != null) {
                  id = R.id.avtCpNpmaProductItemList;
                  ComplexListView productItemList = (ComplexListView)ViewBindings.findChildViewById(view, id);
                  if (productItemList != null) {
                     id = R.id.avtCpNpmaTvInspectClose;
                     TextView inspectClose = (TextView)ViewBindings.findChildViewById(view, id);
                     if (inspectClose != null) {
                        return new AvtcbLyNaverPayMainActivityBinding((RelativeLayout)view, header, inspectText, bannerView, inspectPopupContainer, productItemList, inspectClose);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Null parent: the root gets no container layout parameters and is not attached.
    */
   public static AvtcbLyNaverPayMainActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToRoot is fixed at false; attaching is done through addView, which needs parent to be
    * non-null when attachToParent is true.
    */
   public static AvtcbLyNaverPayMainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_naver_pay_main_activity, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
    */
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
