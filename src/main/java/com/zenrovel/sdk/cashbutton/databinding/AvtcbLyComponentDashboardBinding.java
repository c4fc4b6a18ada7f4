/*
 * Binds the dashboard layout, a FrameLayout root holding a content LinearLayout and a ProgressBar.
 * inflate builds the tree and bind looks up both children, throwing a NullPointerException with
 * the missing id's name if either is absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentDashboardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout dashboardContent;

  public final ProgressBar dashboardProgressbar;

  private AvtcbLyComponentDashboardBinding(FrameLayout rootView, LinearLayout dashboardContent,
      ProgressBar dashboardProgressbar) {
    this.rootView = rootView;
    this.dashboardContent = dashboardContent;
    this.dashboardProgressbar = dashboardProgressbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  public static AvtcbLyComponentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentDashboardBinding bind(View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // The content container is checked first, so if both children are missing the exception names
    // dashboard_content.
    missingId: {
      id = R.id.dashboard_content;
      LinearLayout dashboardContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardContent == null) {
        break missingId;
      }

      id = R.id.dashboard_progressbar;
      ProgressBar dashboardProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgressbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups succeed, so a wrongly typed
      // root is reported only when both children exist.
      return new AvtcbLyComponentDashboardBinding((FrameLayout) rootView, dashboardContent,
          dashboardProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
