/*
 * Gives typed access to the seven child views of the terms agreement layout, three of them
 * checkboxes, together with its RelativeLayout root. Either inflate overload inflates the layout
 * and forwards its root to bind, which resolves each child by ID in declaration order. If all are
 * present, bind returns an instance holding them; otherwise it throws an exception naming the
 * first missing one. The binding only holds references and attaches no listeners, so any link
 * between the check-all box and the other two is left to its callers.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinTermsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAjtfButtonNext;

  @NonNull
  public final CheckBox avtCpAjtfCbTermsAgreePrivacy;

  @NonNull
  public final CheckBox avtCpAjtfCbTermsAgreeService;

  @NonNull
  public final CheckBox avtCpAjtfCbTermsCheckAll;

  @NonNull
  public final ImageView avtCpAjtfIvActionBack;

  @NonNull
  public final TextView avtCpAjtfTvTermAgreePrivacy;

  @NonNull
  public final TextView avtCpAjtfTvTermAgreeService;

  private AvtcbLyAccountJoinTermsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAjtfButtonNext, @NonNull CheckBox avtCpAjtfCbTermsAgreePrivacy,
      @NonNull CheckBox avtCpAjtfCbTermsAgreeService, @NonNull CheckBox avtCpAjtfCbTermsCheckAll,
      @NonNull ImageView avtCpAjtfIvActionBack, @NonNull TextView avtCpAjtfTvTermAgreePrivacy,
      @NonNull TextView avtCpAjtfTvTermAgreeService) {
    this.rootView = rootView;
    this.avtCpAjtfButtonNext = avtCpAjtfButtonNext;
    this.avtCpAjtfCbTermsAgreePrivacy = avtCpAjtfCbTermsAgreePrivacy;
    this.avtCpAjtfCbTermsAgreeService = avtCpAjtfCbTermsAgreeService;
    this.avtCpAjtfCbTermsCheckAll = avtCpAjtfCbTermsCheckAll;
    this.avtCpAjtfIvActionBack = avtCpAjtfIvActionBack;
    this.avtCpAjtfTvTermAgreePrivacy = avtCpAjtfTvTermAgreePrivacy;
    this.avtCpAjtfTvTermAgreeService = avtCpAjtfTvTermAgreeService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountJoinTermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountJoinTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters, and attaching happens below so
    // that bind gets the layout's own root. Calling with true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_terms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountJoinTermsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the ID just tried. For example, a
    // layout lacking the service checkbox fails on the third lookup, after the button and privacy
    // checkbox were already found, and the message names the service checkbox.
    missingId: {
      id = R.id.avt_cp_ajtf_button_next;
      Button avtCpAjtfButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_cb_terms_agree_privacy;
      CheckBox avtCpAjtfCbTermsAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfCbTermsAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_cb_terms_agree_service;
      CheckBox avtCpAjtfCbTermsAgreeService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfCbTermsAgreeService == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_cb_terms_check_all;
      CheckBox avtCpAjtfCbTermsCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfCbTermsCheckAll == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_iv_action_back;
      ImageView avtCpAjtfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_tv_term_agree_privacy;
      TextView avtCpAjtfTvTermAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfTvTermAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajtf_tv_term_agree_service;
      TextView avtCpAjtfTvTermAgreeService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjtfTvTermAgreeService == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new AvtcbLyAccountJoinTermsFragmentBinding((RelativeLayout) rootView,
          avtCpAjtfButtonNext, avtCpAjtfCbTermsAgreePrivacy, avtCpAjtfCbTermsAgreeService,
          avtCpAjtfCbTermsCheckAll, avtCpAjtfIvActionBack, avtCpAjtfTvTermAgreePrivacy,
          avtCpAjtfTvTermAgreeService);
    }
    // The failing ID is turned into its resource name so the message is readable rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
