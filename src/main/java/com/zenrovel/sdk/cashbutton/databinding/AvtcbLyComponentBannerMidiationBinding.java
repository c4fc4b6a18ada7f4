/*
 * Binds a banner layout whose root is a FrameLayout to typed references for its seven named
 * children: a progress bar, a guide message text view and its card, two more cards, a
 * NativeBannerView and a RewardCpcBannerView. Callers either call inflate, which builds the layout
 * and passes its root to bind, or hand an already inflated root straight to bind. bind looks up
 * every child by id in field order. It then either returns a binding with all of them set or
 * throws naming the first id it could not find, so a returned binding never holds a null field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.NativeBannerView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.RewardCpcBannerView;

public final class AvtcbLyComponentBannerMidiationBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; each public field below is found among its
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView avtCpCbmlLyCpcBanner;

  @NonNull
  public final ProgressBar avtCpCbmlMidiationBannerProgressbar;

  @NonNull
  public final NativeBannerView avtCpCbmlNativeBanner;

  @NonNull
  public final RewardCpcBannerView avtCpCbmlReardCpcBanner;

  @NonNull
  public final CardView avtCpCbrlLyGuideMesage;

  @NonNull
  public final CardView avtCpCbrlLyNativeBanner;

  @NonNull
  public final TextView avtCpCbrlTvGuideMessage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AvtcbLyComponentBannerMidiationBinding(@NonNull FrameLayout rootView,
      @NonNull CardView avtCpCbmlLyCpcBanner, @NonNull ProgressBar avtCpCbmlMidiationBannerProgressbar,
      @NonNull NativeBannerView avtCpCbmlNativeBanner, @NonNull RewardCpcBannerView avtCpCbmlReardCpcBanner,
      @NonNull CardView avtCpCbrlLyGuideMesage, @NonNull CardView avtCpCbrlLyNativeBanner,
      @NonNull TextView avtCpCbrlTvGuideMessage) {
    this.rootView = rootView;
    this.avtCpCbmlLyCpcBanner = avtCpCbmlLyCpcBanner;
    this.avtCpCbmlMidiationBannerProgressbar = avtCpCbmlMidiationBannerProgressbar;
    this.avtCpCbmlNativeBanner = avtCpCbmlNativeBanner;
    this.avtCpCbmlReardCpcBanner = avtCpCbmlReardCpcBanner;
    this.avtCpCbrlLyGuideMesage = avtCpCbrlLyGuideMesage;
    this.avtCpCbrlLyNativeBanner = avtCpCbrlLyNativeBanner;
    this.avtCpCbrlTvGuideMessage = avtCpCbrlTvGuideMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static AvtcbLyComponentBannerMidiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerMidiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately lets a parent supply layout params during
    // inflation while attachment follows attachToParent alone; when that flag is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_midiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast only happens after every lookup succeeds, so a wrong
   * root type fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static AvtcbLyComponentBannerMidiationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores id before searching. For example, if both cards and the progress bar come
    // before a missing native banner, id still holds R.id.avt_cp_cbml_native_banner when the block
    // exits, and the later ids are never searched.
    missingId: {
      id = R.id.avt_cp_cbml_ly_cpc_banner;
      CardView avtCpCbmlLyCpcBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlLyCpcBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_midiation_banner_progressbar;
      ProgressBar avtCpCbmlMidiationBannerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlMidiationBannerProgressbar == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_native_banner;
      NativeBannerView avtCpCbmlNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlNativeBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbml_reard_cpc_banner;
      RewardCpcBannerView avtCpCbmlReardCpcBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlReardCpcBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_ly_guide_mesage;
      CardView avtCpCbrlLyGuideMesage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlLyGuideMesage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_ly_native_banner;
      CardView avtCpCbrlLyNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlLyNativeBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_tv_guide_message;
      TextView avtCpCbrlTvGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlTvGuideMessage == null) {
        break missingId;
      }

      return new AvtcbLyComponentBannerMidiationBinding((FrameLayout) rootView, avtCpCbmlLyCpcBanner,
          avtCpCbmlMidiationBannerProgressbar, avtCpCbmlNativeBanner, avtCpCbmlReardCpcBanner,
          avtCpCbrlLyGuideMesage, avtCpCbrlLyNativeBanner, avtCpCbrlTvGuideMessage);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message is
    // readable. Reaching this line means no binding was built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
