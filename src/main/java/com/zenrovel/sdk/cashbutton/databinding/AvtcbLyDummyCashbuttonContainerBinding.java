/*
 * Holds typed references to the avtcb_ly_dummy_cashbutton_container layout. This is a FrameLayout
 * root holding a DummyCashButton and a drop zone made of an area, a checker image, a frame
 * container and info and description texts. bind resolves each child by id, takes the frame
 * container from the root itself, and throws, naming the first absent view. The inflate overloads
 * produce the tree and pass it to bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.dummy.DummyCashButton;

public final class AvtcbLyDummyCashbuttonContainerBinding implements ViewBinding {
  public final DummyCashButton dummyButton;

  /**
   * Same object as rootView; it is set from the root in bind rather than found by id.
   */
  public final FrameLayout dummyButtonFrameContainer;

  public final RelativeLayout dummyDropZoneArea;

  public final ImageView dummyDropZoneChecker;

  public final FrameLayout dummyDropZoneContainer;

  public final TextView dummyDropZoneDescription;

  public final TextView dummyDropZoneInfo;

  private final FrameLayout rootView;

  private AvtcbLyDummyCashbuttonContainerBinding(FrameLayout rootView, DummyCashButton dummyButton,
      FrameLayout dummyButtonFrameContainer, RelativeLayout dummyDropZoneArea,
      ImageView dummyDropZoneChecker, FrameLayout dummyDropZoneContainer,
      TextView dummyDropZoneDescription, TextView dummyDropZoneInfo) {
    this.rootView = rootView;
    this.dummyButton = dummyButton;
    this.dummyButtonFrameContainer = dummyButtonFrameContainer;
    this.dummyDropZoneArea = dummyDropZoneArea;
    this.dummyDropZoneChecker = dummyDropZoneChecker;
    this.dummyDropZoneContainer = dummyDropZoneContainer;
    this.dummyDropZoneDescription = dummyDropZoneDescription;
    this.dummyDropZoneInfo = dummyDropZoneInfo;
  }

  /**
   * Searches for the dummy button first, then the drop zone area, checker, container, description
   * and info. The first null lookup breaks out with id still set to that view's id, and views
   * after it are not searched. For example, with no info text in the layout, the first five
   * lookups succeed and the exception names dummy_drop_zone_info.
   */
  @NonNull
  public static AvtcbLyDummyCashbuttonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy_button;
      // The cast throws ClassCastException, rather than breaking, if the view under this id is not
      // a DummyCashButton.
      DummyCashButton dummyButton = (DummyCashButton) ViewBindings.findChildViewById(rootView, id);
      if (dummyButton == null) {
        break missingId;
      }

      // The root view itself is the frame container
      FrameLayout dummyButtonFrameContainer = (FrameLayout) rootView;

      id = R.id.dummy_drop_zone_area;
      RelativeLayout dummyDropZoneArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dummyDropZoneArea == null) {
        break missingId;
      }

      id = R.id.dummy_drop_zone_checker;
      ImageView dummyDropZoneChecker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dummyDropZoneChecker == null) {
        break missingId;
      }

      id = R.id.dummy_drop_zone_container;
      FrameLayout dummyDropZoneContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dummyDropZoneContainer == null) {
        break missingId;
      }

      id = R.id.dummy_drop_zone_description;
      TextView dummyDropZoneDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dummyDropZoneDescription == null) {
        break missingId;
      }

      id = R.id.dummy_drop_zone_info;
      TextView dummyDropZoneInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dummyDropZoneInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView is already known to be a FrameLayout
      // here, because the frame container cast would otherwise have thrown.
      return new AvtcbLyDummyCashbuttonContainerBinding((FrameLayout) rootView, dummyButton,
          dummyButtonFrameContainer, dummyDropZoneArea, dummyDropZoneChecker, dummyDropZoneContainer,
          dummyDropZoneDescription, dummyDropZoneInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyDummyCashbuttonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static AvtcbLyDummyCashbuttonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_dummy_cashbutton_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
