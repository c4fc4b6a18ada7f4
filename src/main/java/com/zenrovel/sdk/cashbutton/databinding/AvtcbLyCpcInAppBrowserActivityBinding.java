/*
 * Binds the in-app browser screen layout, rooted in a RelativeLayout, to typed fields for its
 * header, close icon, bubble tip views, header and reward progress containers, loading
 * ProgressBar, circular reward progress view, reward time text and WebView. inflate creates the
 * layout and passes its root to bind. bind resolves twelve required children in sequence and
 * either returns a binding with all of them set or throws NullPointerException naming the first ID
 * it could not find. Here the resource IDs are written in camel case and are identical to the
 * field names.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.circleprogress.CircleProgressView;

/**
 * Every public field is final and is non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class AvtcbLyCpcInAppBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpQbvHeader;

  @NonNull
  public final ImageView avtCpQbvIvPageClose;

  @NonNull
  public final LinearLayout avtCpQbvLyBubbleTips;

  /**
   * This is a RelativeLayout child distinct from rootView, which is also a RelativeLayout; the
   * header container is found by ID, not taken from the root.
   */
  @NonNull
  public final RelativeLayout avtCpQbvLyHeaderContainer;

  @NonNull
  public final FrameLayout avtCpQbvLyHeaderProgressContainer;

  @NonNull
  public final FrameLayout avtCpQbvLyRewardProgress;

  @NonNull
  public final FrameLayout avtCpQbvLyRewardProgressAnimationGroup;

  @NonNull
  public final ProgressBar avtCpQbvProgressLoader;

  /**
   * Its type comes from the core.widget package; bind only checks that a view with this ID exists
   * and has this class.
   */
  @NonNull
  public final CircleProgressView avtCpQbvRewardProgress;

  @NonNull
  public final TextView avtCpQbvTvBubble;

  @NonNull
  public final TextView avtCpQbvTvRewardTimeText;

  @NonNull
  public final WebView avtCpQbvWvView;

  /**
   * Private; the only caller is bind, after every argument has passed its null check.
   */
  private AvtcbLyCpcInAppBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpQbvHeader, @NonNull ImageView avtCpQbvIvPageClose,
      @NonNull LinearLayout avtCpQbvLyBubbleTips,
      @NonNull RelativeLayout avtCpQbvLyHeaderContainer,
      @NonNull FrameLayout avtCpQbvLyHeaderProgressContainer,
      @NonNull FrameLayout avtCpQbvLyRewardProgress,
      @NonNull FrameLayout avtCpQbvLyRewardProgressAnimationGroup,
      @NonNull ProgressBar avtCpQbvProgressLoader,
      @NonNull CircleProgressView avtCpQbvRewardProgress, @NonNull TextView avtCpQbvTvBubble,
      @NonNull TextView avtCpQbvTvRewardTimeText, @NonNull WebView avtCpQbvWvView) {
    this.rootView = rootView;
    this.avtCpQbvHeader = avtCpQbvHeader;
    this.avtCpQbvIvPageClose = avtCpQbvIvPageClose;
    this.avtCpQbvLyBubbleTips = avtCpQbvLyBubbleTips;
    this.avtCpQbvLyHeaderContainer = avtCpQbvLyHeaderContainer;
    this.avtCpQbvLyHeaderProgressContainer = avtCpQbvLyHeaderProgressContainer;
    this.avtCpQbvLyRewardProgress = avtCpQbvLyRewardProgress;
    this.avtCpQbvLyRewardProgressAnimationGroup = avtCpQbvLyRewardProgressAnimationGroup;
    this.avtCpQbvProgressLoader = avtCpQbvProgressLoader;
    this.avtCpQbvRewardProgress = avtCpQbvRewardProgress;
    this.avtCpQbvTvBubble = avtCpQbvTvBubble;
    this.avtCpQbvTvRewardTimeText = avtCpQbvTvRewardTimeText;
    this.avtCpQbvWvView = avtCpQbvWvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCpcInAppBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyCpcInAppBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true, and in
    // that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_cpc_in_app_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyCpcInAppBrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, header first and WebView last; if the header is present
      // but the close icon is absent, the block exits at the next check with id set to the close
      // icon's ID.
      id = R.id.avtCpQbvHeader;
      HeaderSmallView avtCpQbvHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvHeader == null) {
        break missingId;
      }

      id = R.id.avtCpQbvIvPageClose;
      ImageView avtCpQbvIvPageClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvIvPageClose == null) {
        break missingId;
      }

      id = R.id.avtCpQbvLyBubbleTips;
      LinearLayout avtCpQbvLyBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyBubbleTips == null) {
        break missingId;
      }

      id = R.id.avtCpQbvLyHeaderContainer;
      RelativeLayout avtCpQbvLyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.avtCpQbvLyHeaderProgressContainer;
      FrameLayout avtCpQbvLyHeaderProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyHeaderProgressContainer == null) {
        break missingId;
      }

      id = R.id.avtCpQbvLyRewardProgress;
      FrameLayout avtCpQbvLyRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyRewardProgress == null) {
        break missingId;
      }

      id = R.id.avtCpQbvLyRewardProgressAnimationGroup;
      // A view with this ID whose class is not FrameLayout throws ClassCastException on assignment
      // instead of being treated as missing.
      FrameLayout avtCpQbvLyRewardProgressAnimationGroup = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyRewardProgressAnimationGroup == null) {
        break missingId;
      }

      id = R.id.avtCpQbvProgressLoader;
      ProgressBar avtCpQbvProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvProgressLoader == null) {
        break missingId;
      }

      id = R.id.avtCpQbvRewardProgress;
      CircleProgressView avtCpQbvRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvRewardProgress == null) {
        break missingId;
      }

      id = R.id.avtCpQbvTvBubble;
      TextView avtCpQbvTvBubble = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvTvBubble == null) {
        break missingId;
      }

      id = R.id.avtCpQbvTvRewardTimeText;
      TextView avtCpQbvTvRewardTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvTvRewardTimeText == null) {
        break missingId;
      }

      id = R.id.avtCpQbvWvView;
      WebView avtCpQbvWvView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvWvView == null) {
        break missingId;
      }

      // This line runs only once all twelve lookups succeed; the RelativeLayout cast throws
      // ClassCastException if bind was given a root of another class.
      return new AvtcbLyCpcInAppBrowserActivityBinding((RelativeLayout) rootView, avtCpQbvHeader,
          avtCpQbvIvPageClose, avtCpQbvLyBubbleTips, avtCpQbvLyHeaderContainer,
          avtCpQbvLyHeaderProgressContainer, avtCpQbvLyRewardProgress,
          avtCpQbvLyRewardProgressAnimationGroup, avtCpQbvProgressLoader, avtCpQbvRewardProgress,
          avtCpQbvTvBubble, avtCpQbvTvRewardTimeText, avtCpQbvWvView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing WebView
    // is reported by the full name of avtCpQbvWvView rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
