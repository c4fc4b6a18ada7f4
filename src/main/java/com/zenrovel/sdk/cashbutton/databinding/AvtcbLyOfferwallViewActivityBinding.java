/*
 * Binds the views of the avtcb_ly_offerwall_view_activity layout to typed final fields, so callers
 * reach them without repeated lookups. An instance comes only from inflate, which inflates the
 * layout and hands its root to bind, or from bind called directly on a view already inflated from
 * that layout. bind finds seventeen required child views by id and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. Otherwise it builds the binding,
 * whose fields never change afterward.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

/**
 * Holds one reference per required view, and every reference stays tied to the root it was bound
 * from.
 */
public final class AvtcbLyOfferwallViewActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so a root of any other type fails with ClassCastException, but only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearBannerView avtCpFmfLinearBannerView;

  @NonNull
  public final RelativeLayout avtCpLroLyIcon;

  @NonNull
  public final Button avtCpOvaButtonConfirm;

  @NonNull
  public final Button avtCpOvaButtonValidate;

  @NonNull
  public final HeaderSmallView avtCpOvaHeader;

  @NonNull
  public final ImageView avtCpOvaIvBadge;

  @NonNull
  public final ImageView avtCpOvaIvImage;

  /**
   * Declared as plain View, so whatever view class the layout places at this id is accepted.
   */
  @NonNull
  public final View avtCpOvaLyDivider;

  @NonNull
  public final TextView avtCpOvaTvActionType;

  @NonNull
  public final AppCompatTextView avtCpOvaTvClose;

  @NonNull
  public final TextView avtCpOvaTvDescription;

  @NonNull
  public final TextView avtCpOvaTvDetailDescription;

  @NonNull
  public final TextView avtCpOvaTvDetailTitle;

  @NonNull
  public final AppCompatTextView avtCpOvaTvHide;

  @NonNull
  public final AppCompatTextView avtCpOvaTvReward;

  @NonNull
  public final AppCompatTextView avtCpOvaTvRewardInquiry;

  @NonNull
  public final TextView tvOfferwallTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private AvtcbLyOfferwallViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearBannerView avtCpFmfLinearBannerView, @NonNull RelativeLayout avtCpLroLyIcon,
      @NonNull Button avtCpOvaButtonConfirm, @NonNull Button avtCpOvaButtonValidate,
      @NonNull HeaderSmallView avtCpOvaHeader, @NonNull ImageView avtCpOvaIvBadge,
      @NonNull ImageView avtCpOvaIvImage, @NonNull View avtCpOvaLyDivider,
      @NonNull TextView avtCpOvaTvActionType, @NonNull AppCompatTextView avtCpOvaTvClose,
      @NonNull TextView avtCpOvaTvDescription, @NonNull TextView avtCpOvaTvDetailDescription,
      @NonNull TextView avtCpOvaTvDetailTitle, @NonNull AppCompatTextView avtCpOvaTvHide,
      @NonNull AppCompatTextView avtCpOvaTvReward,
      @NonNull AppCompatTextView avtCpOvaTvRewardInquiry, @NonNull TextView tvOfferwallTitle) {
    this.rootView = rootView;
    this.avtCpFmfLinearBannerView = avtCpFmfLinearBannerView;
    this.avtCpLroLyIcon = avtCpLroLyIcon;
    this.avtCpOvaButtonConfirm = avtCpOvaButtonConfirm;
    this.avtCpOvaButtonValidate = avtCpOvaButtonValidate;
    this.avtCpOvaHeader = avtCpOvaHeader;
    this.avtCpOvaIvBadge = avtCpOvaIvBadge;
    this.avtCpOvaIvImage = avtCpOvaIvImage;
    this.avtCpOvaLyDivider = avtCpOvaLyDivider;
    this.avtCpOvaTvActionType = avtCpOvaTvActionType;
    this.avtCpOvaTvClose = avtCpOvaTvClose;
    this.avtCpOvaTvDescription = avtCpOvaTvDescription;
    this.avtCpOvaTvDetailDescription = avtCpOvaTvDetailDescription;
    this.avtCpOvaTvDetailTitle = avtCpOvaTvDetailTitle;
    this.avtCpOvaTvHide = avtCpOvaTvHide;
    this.avtCpOvaTvReward = avtCpOvaTvReward;
    this.avtCpOvaTvRewardInquiry = avtCpOvaTvRewardInquiry;
    this.tvOfferwallTitle = tvOfferwallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, ready for setContentView or for
    // adding to a parent.
    return rootView;
  }

  @NonNull
  public static AvtcbLyOfferwallViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyOfferwallViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can generate matching layout params, but always with attach
    // set to false, so attaching is a separate step done below only on request.
    View root = inflater.inflate(R.layout.avtcb_ly_offerwall_view_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then resolves the children of the freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static AvtcbLyOfferwallViewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the view just sought, so
    // the code after the block knows which one was missing; only a full pass reaches the return.
    missingId: {
      id = R.id.avt_cp_fmf_linearBannerView;
      // findChildViewById searches the views below rootView and yields null when none carries this
      // id; the result is assigned to the declared type, so a view of another class at this id
      // raises ClassCastException instead of the missing-view error.
      LinearBannerView avtCpFmfLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpFmfLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_ly_icon;
      RelativeLayout avtCpLroLyIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroLyIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_button_confirm;
      Button avtCpOvaButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaButtonConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_button_validate;
      Button avtCpOvaButtonValidate = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaButtonValidate == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_header;
      HeaderSmallView avtCpOvaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_iv_badge;
      ImageView avtCpOvaIvBadge = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaIvBadge == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_iv_image;
      ImageView avtCpOvaIvImage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaIvImage == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_ly_divider;
      View avtCpOvaLyDivider = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaLyDivider == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_action_type;
      TextView avtCpOvaTvActionType = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvActionType == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_close;
      AppCompatTextView avtCpOvaTvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_description;
      TextView avtCpOvaTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_detail_description;
      TextView avtCpOvaTvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvDetailDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_detail_title;
      TextView avtCpOvaTvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvDetailTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_hide;
      AppCompatTextView avtCpOvaTvHide = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvHide == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_reward;
      AppCompatTextView avtCpOvaTvReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_ova_tv_reward_inquiry;
      AppCompatTextView avtCpOvaTvRewardInquiry = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOvaTvRewardInquiry == null) {
        break missingId;
      }

      id = R.id.tv_offerwall_title;
      TextView tvOfferwallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferwallTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new AvtcbLyOfferwallViewActivityBinding((LinearLayout) rootView,
          avtCpFmfLinearBannerView, avtCpLroLyIcon, avtCpOvaButtonConfirm, avtCpOvaButtonValidate,
          avtCpOvaHeader, avtCpOvaIvBadge, avtCpOvaIvImage, avtCpOvaLyDivider, avtCpOvaTvActionType,
          avtCpOvaTvClose, avtCpOvaTvDescription, avtCpOvaTvDetailDescription, avtCpOvaTvDetailTitle,
          avtCpOvaTvHide, avtCpOvaTvReward, avtCpOvaTvRewardInquiry, tvOfferwallTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its full name, in
    // the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; for example, if both the confirm
    // and validate buttons are absent, only avt_cp_ova_button_confirm is named, since its check
    // runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
