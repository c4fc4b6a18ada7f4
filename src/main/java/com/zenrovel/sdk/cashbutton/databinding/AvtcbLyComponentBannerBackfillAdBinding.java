/*
 * Wraps the backfill banner ad layout, turning a close image, the root frame and a content frame
 * into public fields. inflate creates the tree and passes it to bind. bind looks up the two child
 * views and uses the root itself as the container field. It throws a NullPointerException naming
 * the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/** A view binding for the backfill banner ad. */
public final class AvtcbLyComponentBannerBackfillAdBinding implements ViewBinding {
  /**
   * The same object as avtCpCbbaBackfillBannerContainer, since bind fills both from the one root
   * view.
   */
  @NonNull private final FrameLayout rootView;

  /** Button that closes the banner ad. */
  @NonNull public final AppCompatImageView avtCpCbbaBackfillBannerClose;

  /** A frame containing the entire ad. */
  @NonNull public final FrameLayout avtCpCbbaBackfillBannerContainer;

  /** A frame containing the banner ad content. */
  @NonNull public final FrameLayout avtCpCbbaBackfillBannerContent;

  /**
   * Private, so bindings come only from bind, after the close image and content frame were both
   * found.
   */
  private AvtcbLyComponentBannerBackfillAdBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView avtCpCbbaBackfillBannerClose,
      @NonNull FrameLayout avtCpCbbaBackfillBannerContainer,
      @NonNull FrameLayout avtCpCbbaBackfillBannerContent) {
    this.rootView = rootView;
    this.avtCpCbbaBackfillBannerClose = avtCpCbbaBackfillBannerClose;
    this.avtCpCbbaBackfillBannerContainer = avtCpCbbaBackfillBannerContainer;
    this.avtCpCbbaBackfillBannerContent = avtCpCbbaBackfillBannerContent;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBannerBackfillAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the banner root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerBackfillAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but attachment happens only through addView below. Asking to
    // attach with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_backfill_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentBannerBackfillAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The close image is checked first. If it is missing, the content frame is never looked up
      // and the message names avt_cp_cbba_backfill_banner_close.
      id = R.id.avt_cp_cbba_backfill_banner_close;
      AppCompatImageView avtCpCbbaBackfillBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbbaBackfillBannerClose == null) {
        break missingId;
      }

      // The cast comes after the close lookup. So a root that is not a FrameLayout and lacks the
      // close image reports the missing id, not a ClassCastException.
      FrameLayout avtCpCbbaBackfillBannerContainer = (FrameLayout) rootView;

      // If this frame is the only missing child, id has moved on from the close image and the
      // message names avt_cp_cbba_backfill_banner_content.
      id = R.id.avt_cp_cbba_backfill_banner_content;
      FrameLayout avtCpCbbaBackfillBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbbaBackfillBannerContent == null) {
        break missingId;
      }

      return new AvtcbLyComponentBannerBackfillAdBinding((FrameLayout) rootView,
          avtCpCbbaBackfillBannerClose, avtCpCbbaBackfillBannerContainer,
          avtCpCbbaBackfillBannerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
