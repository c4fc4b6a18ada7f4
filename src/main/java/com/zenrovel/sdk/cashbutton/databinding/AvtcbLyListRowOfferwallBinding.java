/*
 * Binds the avtcb_ly_list_row_offerwall layout, collecting a container, two images, four text
 * views and one plain View under a LinearLayout root. Data and control flow one way: an inflate
 * overload builds the tree, bind checks the eight ids in a fixed order, and the private
 * constructor stores what bind found. Because the constructor is private and only bind calls it, a
 * partially bound instance cannot exist. A missing child ends in an exception that names its id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_list_row_offerwall.xml.
 */
public final class AvtcbLyListRowOfferwallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avtCpLroLyContainer;

  @NonNull
  public final ImageView avtCpLroIvImage;

  @NonNull
  public final ImageView avtCpLroIvBadge;

  @NonNull
  public final TextView avtCpLroTvTitle;

  @NonNull
  public final TextView avtCpLroTvDescription;

  @NonNull
  public final TextView avtCpLroTvActionType;

  @NonNull
  public final TextView avtCpLroTvReward;

  /**
   * Typed only as View, so any widget with this id satisfies bind; no narrower type is required
   * for it.
   */
  @NonNull
  public final View avtCpLroLine;

  private AvtcbLyListRowOfferwallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avtCpLroLyContainer, @NonNull ImageView avtCpLroIvImage, @NonNull ImageView avtCpLroIvBadge, @NonNull TextView avtCpLroTvTitle, @NonNull TextView avtCpLroTvDescription, @NonNull TextView avtCpLroTvActionType, @NonNull TextView avtCpLroTvReward, @NonNull View avtCpLroLine) {
    this.rootView = rootView;
    this.avtCpLroLyContainer = avtCpLroLyContainer;
    this.avtCpLroIvImage = avtCpLroIvImage;
    this.avtCpLroIvBadge = avtCpLroIvBadge;
    this.avtCpLroTvTitle = avtCpLroTvTitle;
    this.avtCpLroTvDescription = avtCpLroTvDescription;
    this.avtCpLroTvActionType = avtCpLroTvActionType;
    this.avtCpLroTvReward = avtCpLroTvReward;
    this.avtCpLroLine = avtCpLroLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout attributes have no effect until the caller adds it somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_offerwall, parent, false);
    if (attachToParent) {
      // Attaching with addView after detached inflation appends the root as the last child of
      // parent, using the layout params built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if the container, both images and the title are present but
    // avt_cp_lro_tv_description is not, the fifth check breaks with id set to that id. The last
    // three lookups are skipped, and the exception message ends with that entry's full resource
    // name.
    missingId: {
      id = R.id.avt_cp_lro_ly_container;
      LinearLayout avtCpLroLyContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroLyContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_iv_image;
      ImageView avtCpLroIvImage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroIvImage == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_iv_badge;
      ImageView avtCpLroIvBadge = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroIvBadge == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_tv_title;
      TextView avtCpLroTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_tv_description;
      TextView avtCpLroTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_tv_action_type;
      TextView avtCpLroTvActionType = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroTvActionType == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_tv_reward;
      TextView avtCpLroTvReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroTvReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_lro_line;
      View avtCpLroLine = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLroLine == null) {
        break missingId;
      }

      return new AvtcbLyListRowOfferwallBinding((LinearLayout) rootView, avtCpLroLyContainer, avtCpLroIvImage, avtCpLroIvBadge, avtCpLroTvTitle, avtCpLroTvDescription, avtCpLroTvActionType, avtCpLroTvReward, avtCpLroLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
