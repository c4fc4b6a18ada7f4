/*
 * Binds the network-error layout, exposing an inspection container, a logo, an icon and the
 * customer-service, message and title text views under a RelativeLayout root. bind finds all six
 * children before it builds the object, and both inflate overloads route through bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyNetworkErrorBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final LinearLayout avtCiLyInspection;
   public final ImageView avtLyNetErrorIvCiLogo;
   public final ImageView avtLyNetErrorIvIcon;
   public final TextView avtLyNetErrorTvCs;
   public final TextView avtLyNetErrorTvMessage;
   public final TextView avtLyNetErrorTvTitle;

   private AvtcbLyNetworkErrorBinding(
           RelativeLayout rootView, LinearLayout avtCiLyInspection, ImageView avtLyNetErrorIvCiLogo, ImageView avtLyNetErrorIvIcon, TextView avtLyNetErrorTvCs, TextView avtLyNetErrorTvMessage, TextView avtLyNetErrorTvTitle
   ) {
      this.rootView = rootView;
      this.avtCiLyInspection = avtCiLyInspection;
      this.avtLyNetErrorIvCiLogo = avtLyNetErrorIvCiLogo;
      this.avtLyNetErrorIvIcon = avtLyNetErrorIvIcon;
      this.avtLyNetErrorTvCs = avtLyNetErrorTvCs;
      this.avtLyNetErrorTvMessage = avtLyNetErrorTvMessage;
      this.avtLyNetErrorTvTitle = avtLyNetErrorTvTitle;
   }

   /**
    * The first lookup uses R.id.avt_ci_ly_inspection, while the field is named avtCiLyInspection.
    * id is reassigned before each lookup, so a missing view is reported by name. For example, if
    * the title text is absent, the message carries the name of R.id.avtLyNetErrorTvTitle.
    */
   public static AvtcbLyNetworkErrorBinding bind(View view) {
      int id = R.id.avt_ci_ly_inspection;
      LinearLayout inspection = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (inspection != null) {
         id = R.id.avtLyNetErrorIvCiLogo;
         ImageView ciLogo = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ciLogo != null) {
            id = R.id.avtLyNetErrorIvIcon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (icon != null) {
               id = R.id.avtLyNetErrorTvCs;
               TextView cs = (TextView)ViewBindings.findChildViewById(view, id);
               if (cs != null) {
                  id = R.id.avtLyNetErrorTvMessage;
                  TextView message = (TextView)ViewBindings.findChildViewById(view, id);
                  if (message != null) {
                     id = R.id.avtLyNetErrorTvTitle;
                     TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                     if (title != null) {
                        // The root cast happens only here, after all six lookups succeed. A root
                        // that is not a RelativeLayout throws ClassCastException.
                        return new AvtcbLyNetworkErrorBinding((RelativeLayout)view, inspection, ciLogo, icon, cs, message, title);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflated with no parent, so it is detached and has no container layout parameters.
    */
   public static AvtcbLyNetworkErrorBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching so parent only provides layout parameters, then adds the view
    * manually if asked. attachToParent true with a null parent fails at addView.
    */
   public static AvtcbLyNetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.avtcb_ly_network_error, parent, false);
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
