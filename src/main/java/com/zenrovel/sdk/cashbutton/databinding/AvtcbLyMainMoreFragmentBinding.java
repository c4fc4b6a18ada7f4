/*
 * Keeps typed references to every view of the avtcb_ly_main_more_fragment layout, so screen code
 * can read and set the header, the guest and member account sections, the service rows with their
 * switches and the text entries without looking each one up again. inflate builds the tree and
 * passes its root to bind. bind looks up the 32 required children one by one and either constructs
 * the binding or throws, naming the first view it could not find. The binding keeps no other
 * state, and getRoot returns the outer LinearLayout.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;

/**
 * View binding of avtcb_ly_main_more_fragment.xml.
 */
public final class AvtcbLyMainMoreFragmentBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the screen. bind casts its argument to this type, so the layout's root
   * has to stay a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header widget from the core widget package. The view found under this ID is assigned as a
   * HeaderBaseView, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final HeaderBaseView avtCpMmfHeader;

  /**
   * bind requires the guest and member account sections together, so the layout must contain both
   * of them for binding to succeed.
   */
  @NonNull
  public final LinearLayout avtCpMmfLyAccountGuest;

  @NonNull
  public final TextView avtCpMmfTvAccountGuestName;

  @NonNull
  public final TextView avtCpMmfTvAccountGuestAuthenticate;

  /**
   * Container for the member profile image and nickname views below. It is bound as a
   * LinearLayout, so the layout element for this ID must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout avtCpMmfCyAccountMember;

  @NonNull
  public final ImageView avtCpMmfIvAccountMemberProfileImage;

  @NonNull
  public final TextView avtCpMmfTvAccountMemberNickname;

  @NonNull
  public final LinearLayout avtCpMmfLyLinkedMyProfile;

  @NonNull
  public final TextView avtCpMmfTvLinkedMyProfile;

  /**
   * Each service row pairs a LinearLayout with a SwitchCompat. The cashpop and screen rows also
   * carry a TextView label, while the notify row and both haru rows do not.
   */
  @NonNull
  public final LinearLayout avtCpMmfLyNotifyService;

  @NonNull
  public final SwitchCompat avtCpMmfSwitchNotifyService;

  @NonNull
  public final LinearLayout avtCpMmfLyCashpopService;

  @NonNull
  public final TextView avtCpMmfTvCashpopService;

  @NonNull
  public final SwitchCompat avtCpMmfSwitchCashpopService;

  /**
   * The two haru rows are bound separately, each with its own container and its own switch.
   */
  @NonNull
  public final LinearLayout avtCpMmfLyHaruNotifyService;

  @NonNull
  public final SwitchCompat avtCpMmfSwitchHaruNotifyService;

  @NonNull
  public final LinearLayout avtCpMmfLyHaruFullNotifyService;

  @NonNull
  public final SwitchCompat avtCpMmfSwitchHaruCashFullNotifyService;

  @NonNull
  public final LinearLayout avtCpMmfLyScreenService;

  @NonNull
  public final TextView avtCpMmfTvScreenService;

  @NonNull
  public final SwitchCompat avtCpMmfSwitchScreenService;

  /**
   * Only the container of the attendance mission row is bound; no view inside it is referenced by
   * this binding.
   */
  @NonNull
  public final LinearLayout avtCpMmfLyAttendanceMission;

  /**
   * This is the only Button among the bound views; the entries that follow are bound as TextViews.
   */
  @NonNull
  public final Button avtCpMmfBtHideOfferwallRestore;

  /**
   * Notice, FAQ, terms, license and the two contact entries are bound as single TextViews, with no
   * separate row container.
   */
  @NonNull
  public final TextView avtCpMmfTvNotice;

  @NonNull
  public final TextView avtCpMmfTvFaq;

  @NonNull
  public final TextView avtCpMmfTvTerms;

  @NonNull
  public final TextView avtCpMmfTvLicense;

  @NonNull
  public final TextView avtCpMmfTvContactReward;

  @NonNull
  public final TextView avtCpMmfTvContactCashButton;

  /**
   * The suggestion entry is bound both as its row container and as its text view.
   */
  @NonNull
  public final LinearLayout avtCpMmfLySuggestion;

  @NonNull
  public final TextView avtCpMmfTvSuggestion;

  @NonNull
  public final TextView avtCpMmfTvVersionName;

  /**
   * Only bind calls this. The 33 arguments are the root plus the 32 found views in field order, so
   * adding a view means changing the field, the parameter, the assignment and bind together.
   */
  private AvtcbLyMainMoreFragmentBinding(@NonNull LinearLayout rootView, @NonNull HeaderBaseView avtCpMmfHeader, @NonNull LinearLayout avtCpMmfLyAccountGuest, @NonNull TextView avtCpMmfTvAccountGuestName, @NonNull TextView avtCpMmfTvAccountGuestAuthenticate, @NonNull LinearLayout avtCpMmfCyAccountMember, @NonNull ImageView avtCpMmfIvAccountMemberProfileImage, @NonNull TextView avtCpMmfTvAccountMemberNickname, @NonNull LinearLayout avtCpMmfLyLinkedMyProfile, @NonNull TextView avtCpMmfTvLinkedMyProfile, @NonNull LinearLayout avtCpMmfLyNotifyService, @NonNull SwitchCompat avtCpMmfSwitchNotifyService, @NonNull LinearLayout avtCpMmfLyCashpopService, @NonNull TextView avtCpMmfTvCashpopService, @NonNull SwitchCompat avtCpMmfSwitchCashpopService, @NonNull LinearLayout avtCpMmfLyHaruNotifyService, @NonNull SwitchCompat avtCpMmfSwitchHaruNotifyService, @NonNull LinearLayout avtCpMmfLyHaruFullNotifyService, @NonNull SwitchCompat avtCpMmfSwitchHaruCashFullNotifyService, @NonNull LinearLayout avtCpMmfLyScreenService, @NonNull TextView avtCpMmfTvScreenService, @NonNull SwitchCompat avtCpMmfSwitchScreenService, @NonNull LinearLayout avtCpMmfLyAttendanceMission, @NonNull Button avtCpMmfBtHideOfferwallRestore, @NonNull TextView avtCpMmfTvNotice, @NonNull TextView avtCpMmfTvFaq, @NonNull TextView avtCpMmfTvTerms, @NonNull TextView avtCpMmfTvLicense, @NonNull TextView avtCpMmfTvContactReward, @NonNull TextView avtCpMmfTvContactCashButton, @NonNull LinearLayout avtCpMmfLySuggestion, @NonNull TextView avtCpMmfTvSuggestion, @NonNull TextView avtCpMmfTvVersionName) {
    this.rootView = rootView;
    this.avtCpMmfHeader = avtCpMmfHeader;
    this.avtCpMmfLyAccountGuest = avtCpMmfLyAccountGuest;
    this.avtCpMmfTvAccountGuestName = avtCpMmfTvAccountGuestName;
    this.avtCpMmfTvAccountGuestAuthenticate = avtCpMmfTvAccountGuestAuthenticate;
    this.avtCpMmfCyAccountMember = avtCpMmfCyAccountMember;
    this.avtCpMmfIvAccountMemberProfileImage = avtCpMmfIvAccountMemberProfileImage;
    this.avtCpMmfTvAccountMemberNickname = avtCpMmfTvAccountMemberNickname;
    this.avtCpMmfLyLinkedMyProfile = avtCpMmfLyLinkedMyProfile;
    this.avtCpMmfTvLinkedMyProfile = avtCpMmfTvLinkedMyProfile;
    this.avtCpMmfLyNotifyService = avtCpMmfLyNotifyService;
    this.avtCpMmfSwitchNotifyService = avtCpMmfSwitchNotifyService;
    this.avtCpMmfLyCashpopService = avtCpMmfLyCashpopService;
    this.avtCpMmfTvCashpopService = avtCpMmfTvCashpopService;
    this.avtCpMmfSwitchCashpopService = avtCpMmfSwitchCashpopService;
    this.avtCpMmfLyHaruNotifyService = avtCpMmfLyHaruNotifyService;
    this.avtCpMmfSwitchHaruNotifyService = avtCpMmfSwitchHaruNotifyService;
    this.avtCpMmfLyHaruFullNotifyService = avtCpMmfLyHaruFullNotifyService;
    this.avtCpMmfSwitchHaruCashFullNotifyService = avtCpMmfSwitchHaruCashFullNotifyService;
    this.avtCpMmfLyScreenService = avtCpMmfLyScreenService;
    this.avtCpMmfTvScreenService = avtCpMmfTvScreenService;
    this.avtCpMmfSwitchScreenService = avtCpMmfSwitchScreenService;
    this.avtCpMmfLyAttendanceMission = avtCpMmfLyAttendanceMission;
    this.avtCpMmfBtHideOfferwallRestore = avtCpMmfBtHideOfferwallRestore;
    this.avtCpMmfTvNotice = avtCpMmfTvNotice;
    this.avtCpMmfTvFaq = avtCpMmfTvFaq;
    this.avtCpMmfTvTerms = avtCpMmfTvTerms;
    this.avtCpMmfTvLicense = avtCpMmfTvLicense;
    this.avtCpMmfTvContactReward = avtCpMmfTvContactReward;
    this.avtCpMmfTvContactCashButton = avtCpMmfTvContactCashButton;
    this.avtCpMmfLySuggestion = avtCpMmfLySuggestion;
    this.avtCpMmfTvSuggestion = avtCpMmfTvSuggestion;
    this.avtCpMmfTvVersionName = avtCpMmfTvVersionName;
  }

  /**
   * Returns the same root view that bind was given, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static AvtcbLyMainMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyMainMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params from it. Passing false
    // keeps the returned view the root itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.avtcb_ly_main_more_fragment, parent, false);
    // A null parent combined with attachToParent true fails here, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyMainMoreFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that once the block is left by a break it names the missing
    // view.
    int id;
    // Labeled block in which any null lookup breaks out past the return to the throw below.
    // Reaching the return means all 32 views were found.
    missingId: {
      id = R.id.avt_cp_mmf_header;
      // findChildViewById searches below rootView and returns null when no view has the ID. If a
      // view with the ID is of another class, the assignment fails with a ClassCastException.
      HeaderBaseView avtCpMmfHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_account_guest;
      LinearLayout avtCpMmfLyAccountGuest = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyAccountGuest == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_account_guest_name;
      TextView avtCpMmfTvAccountGuestName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvAccountGuestName == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_account_guest_authenticate;
      TextView avtCpMmfTvAccountGuestAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvAccountGuestAuthenticate == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_cy_account_member;
      LinearLayout avtCpMmfCyAccountMember = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfCyAccountMember == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_iv_account_member_profile_image;
      ImageView avtCpMmfIvAccountMemberProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfIvAccountMemberProfileImage == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_account_member_nickname;
      TextView avtCpMmfTvAccountMemberNickname = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvAccountMemberNickname == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_linked_my_profile;
      LinearLayout avtCpMmfLyLinkedMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyLinkedMyProfile == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_linked_my_profile;
      TextView avtCpMmfTvLinkedMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvLinkedMyProfile == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_notify_service;
      LinearLayout avtCpMmfLyNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_switch_notify_service;
      SwitchCompat avtCpMmfSwitchNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfSwitchNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_cashpop_service;
      LinearLayout avtCpMmfLyCashpopService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_cashpop_service;
      TextView avtCpMmfTvCashpopService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_switch_cashpop_service;
      SwitchCompat avtCpMmfSwitchCashpopService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfSwitchCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_haru_notify_service;
      LinearLayout avtCpMmfLyHaruNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyHaruNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_switch_haru_notify_service;
      SwitchCompat avtCpMmfSwitchHaruNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfSwitchHaruNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_haru_full_notify_service;
      LinearLayout avtCpMmfLyHaruFullNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyHaruFullNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_switch_haru_cash_full_notify_service;
      SwitchCompat avtCpMmfSwitchHaruCashFullNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfSwitchHaruCashFullNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_screen_service;
      LinearLayout avtCpMmfLyScreenService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyScreenService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_screen_service;
      TextView avtCpMmfTvScreenService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvScreenService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_switch_screen_service;
      SwitchCompat avtCpMmfSwitchScreenService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfSwitchScreenService == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_attendance_mission;
      LinearLayout avtCpMmfLyAttendanceMission = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLyAttendanceMission == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_bt_hide_offerwall_restore;
      Button avtCpMmfBtHideOfferwallRestore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfBtHideOfferwallRestore == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_notice;
      TextView avtCpMmfTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvNotice == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_faq;
      TextView avtCpMmfTvFaq = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvFaq == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_terms;
      TextView avtCpMmfTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvTerms == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_license;
      TextView avtCpMmfTvLicense = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvLicense == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_contact_reward;
      TextView avtCpMmfTvContactReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvContactReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_contact_cash_button;
      TextView avtCpMmfTvContactCashButton = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvContactCashButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_ly_suggestion;
      LinearLayout avtCpMmfLySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfLySuggestion == null) {
        break missingId;
      }

      id = R.id.avt_cp_mmf_tv_suggestion;
      TextView avtCpMmfTvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvSuggestion == null) {
        break missingId;
      }

      // Worked case: if only this last view is missing, the 31 earlier lookups succeed, id ends as
      // avt_cp_mmf_tv_version_name, and the throw below names it.
      id = R.id.avt_cp_mmf_tv_version_name;
      TextView avtCpMmfTvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpMmfTvVersionName == null) {
        break missingId;
      }

      // The root is cast only after all 32 lookups have passed, so a root of another type throws a
      // ClassCastException at this point.
      return new AvtcbLyMainMoreFragmentBinding((LinearLayout) rootView, avtCpMmfHeader, avtCpMmfLyAccountGuest, avtCpMmfTvAccountGuestName, avtCpMmfTvAccountGuestAuthenticate, avtCpMmfCyAccountMember, avtCpMmfIvAccountMemberProfileImage, avtCpMmfTvAccountMemberNickname, avtCpMmfLyLinkedMyProfile, avtCpMmfTvLinkedMyProfile, avtCpMmfLyNotifyService, avtCpMmfSwitchNotifyService, avtCpMmfLyCashpopService, avtCpMmfTvCashpopService, avtCpMmfSwitchCashpopService, avtCpMmfLyHaruNotifyService, avtCpMmfSwitchHaruNotifyService, avtCpMmfLyHaruFullNotifyService, avtCpMmfSwitchHaruCashFullNotifyService, avtCpMmfLyScreenService, avtCpMmfTvScreenService, avtCpMmfSwitchScreenService, avtCpMmfLyAttendanceMission, avtCpMmfBtHideOfferwallRestore, avtCpMmfTvNotice, avtCpMmfTvFaq, avtCpMmfTvTerms, avtCpMmfTvLicense, avtCpMmfTvContactReward, avtCpMmfTvContactCashButton, avtCpMmfLySuggestion, avtCpMmfTvSuggestion, avtCpMmfTvVersionName);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // :id/avt_cp_mmf_tv_version_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
