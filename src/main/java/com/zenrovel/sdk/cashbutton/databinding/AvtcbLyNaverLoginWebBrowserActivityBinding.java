/*
 * Wraps an inflated login web-browser screen layout in typed references to its web view, progress
 * layout, error layout with its confirm button, and the network-error icon, title and message.
 * Callers get an instance from inflate, which inflates the layout and passes it to bind, or from
 * bind on a root that is already inflated. bind finds every child before it builds the object, so
 * a returned binding never holds a null field. The RelativeLayout root is stored twice, as
 * rootView and as avtCpNpcaLyBaseContainer.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyNaverLoginWebBrowserActivityBinding implements ViewBinding {
   /**
    * Root of the hierarchy, returned by getRoot; it is the same object as
    * avtCpNpcaLyBaseContainer.
    */
   private final RelativeLayout rootView;
   public final Button avtCpNlwbaErrorConfirmButton;
   public final ConstraintLayout avtCpNlwbaErrorLayout;
   public final LinearLayout avtCpNlwbaProgressLayout;
   public final WebView avtCpNlwbaWebView;
   public final RelativeLayout avtCpNpcaLyBaseContainer;
   public final ImageView avtLyNetErrorIvIcon;
   public final TextView avtLyNetErrorTvMessage;
   public final TextView avtLyNetErrorTvTitle;

   private AvtcbLyNaverLoginWebBrowserActivityBinding(
           RelativeLayout rootView,
           Button avtCpNlwbaErrorConfirmButton,
           ConstraintLayout avtCpNlwbaErrorLayout,
           LinearLayout avtCpNlwbaProgressLayout,
           WebView avtCpNlwbaWebView,
           RelativeLayout avtCpNpcaLyBaseContainer,
           ImageView avtLyNetErrorIvIcon,
           TextView avtLyNetErrorTvMessage,
           TextView avtLyNetErrorTvTitle
   ) {
      this.rootView = rootView;
      this.avtCpNlwbaErrorConfirmButton = avtCpNlwbaErrorConfirmButton;
      this.avtCpNlwbaErrorLayout = avtCpNlwbaErrorLayout;
      this.avtCpNlwbaProgressLayout = avtCpNlwbaProgressLayout;
      this.avtCpNlwbaWebView = avtCpNlwbaWebView;
      this.avtCpNpcaLyBaseContainer = avtCpNpcaLyBaseContainer;
      this.avtLyNetErrorIvIcon = avtLyNetErrorIvIcon;
      this.avtLyNetErrorTvMessage = avtLyNetErrorTvMessage;
      this.avtLyNetErrorTvTitle = avtLyNetErrorTvTitle;
   }

   /**
    * Looks up each required child by ID beneath view, with nested checks so the first absent child
    * ends the chain. id always holds the ID last tried, so the exception names exactly the missing
    * view. For example, if the web view is absent, id is R.id.avtCpNlwbaWebView when control
    * reaches the throw.
    */
   public static AvtcbLyNaverLoginWebBrowserActivityBinding bind(View view) {
      int id = R.id.avtCpNlwbaErrorConfirmButton;
      Button errorConfirmButton = (Button)ViewBindings.findChildViewById(view, id);
      if (errorConfirmButton != null) {
         id = R.id.avtCpNlwbaErrorLayout;
         ConstraintLayout errorLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (errorLayout != null) {
            id = R.id.avtCpNlwbaProgressLayout;
            LinearLayout progressLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (progressLayout != null) {
               id = R.id.avtCpNlwbaWebView;
               WebView webView = (WebView)ViewBindings.findChildViewById(view, id);
               if (webView != null) {
                  // The root is cast only after the first four lookups succeed. A root that is not
                  // a RelativeLayout raises ClassCastException here instead of the missing-view
                  // exception.
                  RelativeLayout baseContainer = (RelativeLayout)view;
                  id = R.id.avtLyNetErrorIvIcon;
                  ImageView errorIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (errorIcon != null) {
                     id = R.id.avtLyNetErrorTvMessage;
                     TextView errorMessage = (TextView)ViewBindings.findChildViewById(view, id);
                     if (errorMessage != null) {
                        id = R.id.avtLyNetErrorTvTitle;
                        TextView errorTitle = (TextView)ViewBindings.findChildViewById(view, id);
                        if (errorTitle != null) {
                           return new AvtcbLyNaverLoginWebBrowserActivityBinding(baseContainer, errorConfirmButton, errorLayout, progressLayout, webView, baseContainer, errorIcon, errorMessage, errorTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no layout parameters from a container and stays
    * detached.
    */
   public static AvtcbLyNaverLoginWebBrowserActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Passing attachToRoot false lets the parent supply layout parameters without attaching the
    * view. The view is then added by hand when attachToParent is true, which fails at addView if
    * parent is null.
    */
   public static AvtcbLyNaverLoginWebBrowserActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_naver_login_web_browser_activity, parent, false);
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
