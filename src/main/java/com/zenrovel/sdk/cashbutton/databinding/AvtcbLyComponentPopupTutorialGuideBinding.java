/*
 * Keeps typed references to the sixteen child views of layout
 * avtcb_ly_component_popup_tutorial_guide, so callers need no id lookups of their own. Both
 * inflate methods build the layout and pass its root to bind. bind looks up each id in a fixed
 * order and calls the private constructor only when every lookup found a view, so no field of a
 * built instance is null. A missing id stops binding with a NullPointerException that names that
 * id's resource entry.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView;

public final class AvtcbLyComponentPopupTutorialGuideBinding implements ViewBinding {

  /**
   * Set from the view bind received, cast to RelativeLayout; every public field below is found by
   * id from this view.
   */
  private final RelativeLayout rootView;

  public final ImageView avtCpAlcigIvGuideClick;

  /**
   * The typed assignment in bind means the view with this id must be a CashButtonView or a
   * subclass. Any other class fails with ClassCastException, not with the missing-view message.
   */
  public final CashButtonView avtCpAlcigIvGuideFloatingButton;

  public final TextView avtCpAlcigTvFlyCoin;

  public final TextView avtCpAlcigTvSkip;

  public final LinearLayout avtCpAlctgLyStep;

  public final FrameLayout avtCpAlctgLyTutorialGuide;

  /**
   * The four numbered icons and the four numbered description layouts are separate fields, not an
   * array. Changing the number of steps means editing the fields, the constructor parameters and
   * the lookups in bind together.
   */
  public final ImageView avtCpAlctgStepIvIcon1;

  public final ImageView avtCpAlctgStepIvIcon2;

  public final ImageView avtCpAlctgStepIvIcon3;

  public final ImageView avtCpAlctgStepIvIcon4;

  public final ImageView avtCpAlctgStepIvTitle;

  public final LinearLayout avtCpAlctgStepLyDescription1;

  public final LinearLayout avtCpAlctgStepLyDescription2;

  public final LinearLayout avtCpAlctgStepLyDescription3;

  public final LinearLayout avtCpAlctgStepLyDescription4;

  public final ImageView avtCpBaseIvFlyCoin;

  /**
   * Private, so bind is the only caller, and it calls this only after all lookups succeed. Many
   * parameters share a type, so swapping two arguments in bind would still compile but bind the
   * wrong views.
   */
  private AvtcbLyComponentPopupTutorialGuideBinding(RelativeLayout rootView,
      ImageView avtCpAlcigIvGuideClick, CashButtonView avtCpAlcigIvGuideFloatingButton,
      TextView avtCpAlcigTvFlyCoin, TextView avtCpAlcigTvSkip,
      LinearLayout avtCpAlctgLyStep, FrameLayout avtCpAlctgLyTutorialGuide,
      ImageView avtCpAlctgStepIvIcon1, ImageView avtCpAlctgStepIvIcon2,
      ImageView avtCpAlctgStepIvIcon3, ImageView avtCpAlctgStepIvIcon4,
      ImageView avtCpAlctgStepIvTitle, LinearLayout avtCpAlctgStepLyDescription1,
      LinearLayout avtCpAlctgStepLyDescription2, LinearLayout avtCpAlctgStepLyDescription3,
      LinearLayout avtCpAlctgStepLyDescription4, ImageView avtCpBaseIvFlyCoin) {
    this.rootView = rootView;
    this.avtCpAlcigIvGuideClick = avtCpAlcigIvGuideClick;
    this.avtCpAlcigIvGuideFloatingButton = avtCpAlcigIvGuideFloatingButton;
    this.avtCpAlcigTvFlyCoin = avtCpAlcigTvFlyCoin;
    this.avtCpAlcigTvSkip = avtCpAlcigTvSkip;
    this.avtCpAlctgLyStep = avtCpAlctgLyStep;
    this.avtCpAlctgLyTutorialGuide = avtCpAlctgLyTutorialGuide;
    this.avtCpAlctgStepIvIcon1 = avtCpAlctgStepIvIcon1;
    this.avtCpAlctgStepIvIcon2 = avtCpAlctgStepIvIcon2;
    this.avtCpAlctgStepIvIcon3 = avtCpAlctgStepIvIcon3;
    this.avtCpAlctgStepIvIcon4 = avtCpAlctgStepIvIcon4;
    this.avtCpAlctgStepIvTitle = avtCpAlctgStepIvTitle;
    this.avtCpAlctgStepLyDescription1 = avtCpAlctgStepLyDescription1;
    this.avtCpAlctgStepLyDescription2 = avtCpAlctgStepLyDescription2;
    this.avtCpAlctgStepLyDescription3 = avtCpAlctgStepLyDescription3;
    this.avtCpAlctgStepLyDescription4 = avtCpAlctgStepLyDescription4;
    this.avtCpBaseIvFlyCoin = avtCpBaseIvFlyCoin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no layout params from a container and is attached nowhere; the
   * caller must add it.
   */
  public static AvtcbLyComponentPopupTutorialGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPopupTutorialGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false, so any parent only supplies layout params. An inflate that attaches
    // would return the parent itself, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_tutorial_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere from this layout. A null rootView makes every lookup
   * miss and then fails on the error path.
   */
  public static AvtcbLyComponentPopupTutorialGuideBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, it always holds the id of the view being
      // searched for. Only the first absent view is reported, even if several are missing.
      id = R.id.avt_cp_alcig_iv_guide_click;
      ImageView avtCpAlcigIvGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcigIvGuideClick == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcig_iv_guide_floating_button;
      CashButtonView avtCpAlcigIvGuideFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcigIvGuideFloatingButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcig_tv_fly_coin;
      TextView avtCpAlcigTvFlyCoin = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcigTvFlyCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcig_tv_skip;
      TextView avtCpAlcigTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcigTvSkip == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_ly_step;
      LinearLayout avtCpAlctgLyStep = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgLyStep == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_ly_tutorial_guide;
      FrameLayout avtCpAlctgLyTutorialGuide = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgLyTutorialGuide == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_iv_icon_1;
      ImageView avtCpAlctgStepIvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepIvIcon1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_iv_icon_2;
      ImageView avtCpAlctgStepIvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepIvIcon2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_iv_icon_3;
      ImageView avtCpAlctgStepIvIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepIvIcon3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_iv_icon_4;
      ImageView avtCpAlctgStepIvIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepIvIcon4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_iv_title;
      ImageView avtCpAlctgStepIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepIvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_ly_description_1;
      LinearLayout avtCpAlctgStepLyDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepLyDescription1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_ly_description_2;
      LinearLayout avtCpAlctgStepLyDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepLyDescription2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_ly_description_3;
      LinearLayout avtCpAlctgStepLyDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepLyDescription3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_alctg_step_ly_description_4;
      LinearLayout avtCpAlctgStepLyDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlctgStepLyDescription4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_fly_coin;
      ImageView avtCpBaseIvFlyCoin = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvFlyCoin == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root of the wrong type that has
      // every child therefore throws ClassCastException here.
      return new AvtcbLyComponentPopupTutorialGuideBinding((RelativeLayout) rootView,
          avtCpAlcigIvGuideClick, avtCpAlcigIvGuideFloatingButton, avtCpAlcigTvFlyCoin,
          avtCpAlcigTvSkip, avtCpAlctgLyStep, avtCpAlctgLyTutorialGuide, avtCpAlctgStepIvIcon1,
          avtCpAlctgStepIvIcon2, avtCpAlctgStepIvIcon3, avtCpAlctgStepIvIcon4, avtCpAlctgStepIvTitle,
          avtCpAlctgStepLyDescription1, avtCpAlctgStepLyDescription2, avtCpAlctgStepLyDescription3,
          avtCpAlctgStepLyDescription4, avtCpBaseIvFlyCoin);
    }
    // Example: the first four lookups succeed and the step layout is absent. id still holds
    // R.id.avt_cp_alctg_ly_step, so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
