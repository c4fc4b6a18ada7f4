/*
 * Binds the contact inquiry screen layout, whose root is a LinearLayout, to typed fields for its
 * inquiry button, agreement checkbox, content and name fields, three phone number fields, header
 * views, two ScrollViews and terms text. inflate creates the layout and passes its root to bind.
 * bind looks up the twelve required children one at a time in a fixed order and stops at the first
 * absent one, throwing NullPointerException with that ID's resource name. Callers therefore get
 * either a fully populated binding or an exception, never a partly filled one.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

/**
 * Holds the root and one final field per required child; each field is set once in the constructor
 * and never reassigned.
 */
public final class AvtcbLyContactInquiryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button avtCpCiaButtonInquiry;

  @NonNull
  public final CheckBox avtCpCiaCbAgreeService;

  @NonNull
  public final EditText avtCpCiaEtContent;

  @NonNull
  public final EditText avtCpCiaEtName;

  @NonNull
  public final EditText avtCpCiaEtPhoneNumBack;

  @NonNull
  public final EditText avtCpCiaEtPhoneNumFront;

  @NonNull
  public final EditText avtCpCiaEtPhoneNumMiddle;

  @NonNull
  public final HeaderSmallView avtCpCiaHeader;

  @NonNull
  public final TextView avtCpCiaHeaderTitle;

  @NonNull
  public final ScrollView avtCpCiaLyContent;

  @NonNull
  public final ScrollView avtCpCiaScrContent;

  @NonNull
  public final TextView avtCpCiaTvTermAgree;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AvtcbLyContactInquiryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button avtCpCiaButtonInquiry, @NonNull CheckBox avtCpCiaCbAgreeService,
      @NonNull EditText avtCpCiaEtContent, @NonNull EditText avtCpCiaEtName,
      @NonNull EditText avtCpCiaEtPhoneNumBack, @NonNull EditText avtCpCiaEtPhoneNumFront,
      @NonNull EditText avtCpCiaEtPhoneNumMiddle, @NonNull HeaderSmallView avtCpCiaHeader,
      @NonNull TextView avtCpCiaHeaderTitle, @NonNull ScrollView avtCpCiaLyContent,
      @NonNull ScrollView avtCpCiaScrContent, @NonNull TextView avtCpCiaTvTermAgree) {
    this.rootView = rootView;
    this.avtCpCiaButtonInquiry = avtCpCiaButtonInquiry;
    this.avtCpCiaCbAgreeService = avtCpCiaCbAgreeService;
    this.avtCpCiaEtContent = avtCpCiaEtContent;
    this.avtCpCiaEtName = avtCpCiaEtName;
    this.avtCpCiaEtPhoneNumBack = avtCpCiaEtPhoneNumBack;
    this.avtCpCiaEtPhoneNumFront = avtCpCiaEtPhoneNumFront;
    this.avtCpCiaEtPhoneNumMiddle = avtCpCiaEtPhoneNumMiddle;
    this.avtCpCiaHeader = avtCpCiaHeader;
    this.avtCpCiaHeaderTitle = avtCpCiaHeaderTitle;
    this.avtCpCiaLyContent = avtCpCiaLyContent;
    this.avtCpCiaScrContent = avtCpCiaScrContent;
    this.avtCpCiaTvTermAgree = avtCpCiaTvTermAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyContactInquiryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyContactInquiryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps the parent's layout parameters while
    // bind runs the same way whether or not the view is attached; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_contact_inquiry_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyContactInquiryActivityBinding bind(@NonNull View rootView) {
    // One variable is shared by every lookup so the throw after the block can report whichever ID
    // failed.
    int id;
    missingId: {
      id = R.id.avt_cp_cia_button_inquiry;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of returning null.
      Button avtCpCiaButtonInquiry = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaButtonInquiry == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_cb_agree_service;
      CheckBox avtCpCiaCbAgreeService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaCbAgreeService == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_et_content;
      EditText avtCpCiaEtContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaEtContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_et_name;
      EditText avtCpCiaEtName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaEtName == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names, so the phone fields are checked back,
      // front, middle; when several views are missing, the alphabetically first is the one
      // reported.
      id = R.id.avt_cp_cia_et_phone_num_back;
      EditText avtCpCiaEtPhoneNumBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaEtPhoneNumBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_et_phone_num_front;
      EditText avtCpCiaEtPhoneNumFront = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaEtPhoneNumFront == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_et_phone_num_middle;
      EditText avtCpCiaEtPhoneNumMiddle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaEtPhoneNumMiddle == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_header;
      HeaderSmallView avtCpCiaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_header_title;
      TextView avtCpCiaHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaHeaderTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_ly_content;
      ScrollView avtCpCiaLyContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaLyContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_scr_content;
      ScrollView avtCpCiaScrContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaScrContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cia_tv_term_agree;
      TextView avtCpCiaTvTermAgree = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCiaTvTermAgree == null) {
        break missingId;
      }

      // This line runs only after all twelve lookups succeed; the root cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new AvtcbLyContactInquiryActivityBinding((LinearLayout) rootView, avtCpCiaButtonInquiry,
          avtCpCiaCbAgreeService, avtCpCiaEtContent, avtCpCiaEtName, avtCpCiaEtPhoneNumBack,
          avtCpCiaEtPhoneNumFront, avtCpCiaEtPhoneNumMiddle, avtCpCiaHeader, avtCpCiaHeaderTitle,
          avtCpCiaLyContent, avtCpCiaScrContent, avtCpCiaTvTermAgree);
    }
    // For example, with the content field present but the name field missing, the block exits at
    // the name check and this gives the full resource name of avt_cp_cia_et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
